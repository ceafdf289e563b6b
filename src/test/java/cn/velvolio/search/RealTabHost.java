package cn.velvolio.search;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own Android code under Robolectric (robolectric.properties
 * names these): Robolectric's built-in shadow puts the tab views on the TabHost itself rather than in
 * its TabWidget, which no device does, so the main screen's tab bar would not show or highlight.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/**
	 * With no methods of its own, this shadow lets the real TabSpec code run.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
