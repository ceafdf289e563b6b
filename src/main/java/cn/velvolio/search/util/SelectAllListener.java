/*
 * Checks or unchecks every button in the shared map when the select-all button changes, and
 * ignores changes on any other button.
 */
package cn.velvolio.search.util;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import java.util.Iterator;
import java.util.Map;

/**
 * SelectAllListener选择所有事件监听器
 * 
 */
class SelectAllListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	private final Map buttons;

	SelectAllListener(Map buttons) {
		this.buttons = buttons;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if ("全选".equals(buttonView.getTag())) {
			Iterator iterator = this.buttons.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry thisEntry = (Map.Entry) iterator.next();
				ToggleButton toggleButton = (ToggleButton) thisEntry.getValue();
				// The map includes the select-all button itself. Setting it to its current state
				// fires no further change, so the loop does not recurse.
				if (isChecked)
					toggleButton.setChecked(true);
				else
					toggleButton.setChecked(false);
			}
		}
	}
}
