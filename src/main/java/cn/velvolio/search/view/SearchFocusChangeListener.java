/*
 * When the title bar's search field loses focus, hides the whole search bar and closes the soft
 * keyboard; gaining focus does nothing.
 */
package cn.velvolio.search.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final TitleBar titleBar;

    private final Context context;

    SearchFocusChangeListener(TitleBar titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            titleBar.searchBar.setVisibility(View.GONE);
            // 失去焦点时隐藏搜索栏并收起键盘
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 ask for the keyboard tied to the edit text's window to be hidden without
            // conditions.
            imm.hideSoftInputFromWindow(titleBar.searchEditText.getWindowToken(), 0);
        }
    }
}
