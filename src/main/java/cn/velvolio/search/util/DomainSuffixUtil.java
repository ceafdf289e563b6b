package cn.velvolio.search.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.ToggleButton;

import cn.velvolio.search.R;

import java.util.Map;

public class DomainSuffixUtil {

	/**
	 * Lays out toggles four per row. Suffixes already in the map are skipped, and each new one is
	 * added as suffix to button.
	 */
	public static void addTagCheckboxes(Context paramContext,
			String[] paramArrayOfString, Map paramMap,
			TableLayout paramTableLayout) {
		if (paramArrayOfString.length > 0) {
			TableRow localTableRow = null;
			int placed = 0;
			for (int i = 0; i < paramArrayOfString.length; i++) {
				if (paramMap.containsKey(paramArrayOfString[i]))
					continue;
				// Row breaks follow the buttons placed, skipped entries left out; each row is
				// attached as it is made.
				if (placed++ % 4 == 0) {
					localTableRow = new TableRow(paramContext);
					paramTableLayout.addView(localTableRow);
				}
				// 16 is Gravity.CENTER_VERTICAL.
				localTableRow.setGravity(16);
				View localView = LayoutInflater.from(paramContext).inflate(
						R.layout.checkbox_item, null);
				ToggleButton localToggleButton = (ToggleButton) localView
						.findViewById(R.id.toggleBtn);
				localToggleButton.setTag(paramArrayOfString[i]);
				localToggleButton.setText(paramArrayOfString[i]);
				// Every toggle gets a listener over the shared map, but only the "全选" button
				// reacts.
				localToggleButton
						.setOnCheckedChangeListener(new SelectAllListener(
								paramMap));
				// These four suffixes start checked, and all others start unchecked.
				if ((".com".equals(paramArrayOfString[i]))
						|| (".cn".equals(paramArrayOfString[i]))
						|| (".net".equals(paramArrayOfString[i]))
						|| (".org".equals(paramArrayOfString[i])))
					localToggleButton.setChecked(true);
				else
					localToggleButton.setChecked(false);
				paramMap.put(paramArrayOfString[i], localToggleButton);
				localTableRow.addView(localView);
				if ((".中国".equals(paramArrayOfString[i]))
						|| (".网络".equals(paramArrayOfString[i]))
						|| (".公司".equals(paramArrayOfString[i])))
					localToggleButton.setBackgroundDrawable(paramContext
							.getResources().getDrawable(
									R.drawable.checkbox_green));
				else if ("全选".equals(paramArrayOfString[i]))
					localToggleButton.setBackgroundDrawable(paramContext
							.getResources().getDrawable(
									R.drawable.checkbox_purple));
				else
					localToggleButton.setBackgroundDrawable(paramContext
							.getResources().getDrawable(
									R.drawable.checkbox_blue));
			}
		}
	}
}
