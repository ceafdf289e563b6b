/*
 * Turns the keyboard's search action into a click on the title bar's search button, so both run
 * one handler.
 */
package cn.velvolio.search.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final TitleBar titleBar;

    SearchEditorActionListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            titleBar.searchButton.performClick();
        }
        // True is returned for every action, so none gets the editor's default handling.
        return true;
    }
}
