/*
 * Toggles the title bar's clear button as the search box's text changes, reaching into the
 * titleBar field directly. Only onTextChanged does anything.
 */
package cn.velvolio.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the title bar's clear icon while the search box holds text.
 */
class SearchBarTextWatcher implements TextWatcher {
    final TitleBar titleBar;

    SearchBarTextWatcher(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including paste and clear. GONE rather than INVISIBLE means the
        // hidden button takes no layout space.
        if (s.length() > 0) {
            titleBar.clearButton.setVisibility(View.VISIBLE);
        } else {
            titleBar.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
