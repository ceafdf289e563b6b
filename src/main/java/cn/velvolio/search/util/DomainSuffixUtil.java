/*
 * Lays out one toggle button per domain suffix in a table, four to a row, and records each button
 * in the given map keyed by its suffix. Suffixes already in the map are skipped. Four common
 * suffixes start checked, and a few suffixes get their own backgrounds. Every button shares the
 * map through a SelectAllListener, so toggling the select-all button toggles all the others.
 */
package cn.velvolio.search.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import cn.velvolio.search.R;

import java.util.Map;

public class DomainSuffixUtil {

	public static void addTagCheckboxes(Context context,
			String[] suffixes, Map buttons,
			TableLayout table) {
		// With an empty array nothing is added; row stays null until the first placed button
		// creates one.
		if (suffixes.length > 0) {
			TableRow row = null;
			int placed = 0;
			for (int i = 0; i < suffixes.length; i++) {
				if (buttons.containsKey(suffixes[i]))
					continue;
				// Row breaks follow the buttons placed, skipped entries left out; each row is
				// attached as it is made.
				if (placed++ % 4 == 0) {
					row = new TableRow(context);
					table.addView(row);
				}
				row.setGravity(Gravity.CENTER_VERTICAL);
				View view = LayoutInflater.from(context).inflate(
						R.layout.checkbox_item, null);
				ToggleButton button = (ToggleButton) view
						.findViewById(R.id.toggleBtn);
				button.setTag(suffixes[i]);
				button.setText(suffixes[i]);
				button
						.setOnCheckedChangeListener(new SelectAllListener(
								buttons));
				if ((".com".equals(suffixes[i]))
						|| (".cn".equals(suffixes[i]))
						|| (".net".equals(suffixes[i]))
						|| (".org".equals(suffixes[i])))
					button.setChecked(true);
				else
					button.setChecked(false);
				buttons.put(suffixes[i], button);
				row.addView(view);
				// Background depends only on the suffix text: three suffixes get green, the
				// select-all entry gets purple, and any other suffix gets blue.
				if ((".中国".equals(suffixes[i]))
						|| (".网络".equals(suffixes[i]))
						|| (".公司".equals(suffixes[i])))
					button.setBackgroundDrawable(context
							.getResources().getDrawable(
									R.drawable.checkbox_green));
				else if ("全选".equals(suffixes[i]))
					button.setBackgroundDrawable(context
							.getResources().getDrawable(
									R.drawable.checkbox_purple));
				else
					button.setBackgroundDrawable(context
							.getResources().getDrawable(
									R.drawable.checkbox_blue));
			}
		}
	}
}
