/*
 * Clears the title bar's search text on click by setting it to an empty string; TitleBar attaches
 * it to its clear icon.
 */
package cn.velvolio.search.view;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    SearchClearClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        titleBar.searchEditText.setText("");
    }
}
