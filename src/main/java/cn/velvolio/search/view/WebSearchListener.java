/*
 * Sends the search box text, trimmed, to the in-app web view screen under WLK, closing the soft
 * keyboard and setting push-left animations before the launch. Empty text shows an input error
 * toast instead and opens nothing.
 */
package cn.velvolio.search.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.WapcnWebViewActivity;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.ToastUtil;

/**
 * 搜索按钮事件监听
 */
class WebSearchListener implements View.OnClickListener {

    final HomeFragment fragment;

    WebSearchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Only the ends are trimmed, so "a b" is sent as typed and a box of only spaces counts as
        // empty.
        String strWlk = fragment.searchText.getText().toString().trim();
        // For example, "  news " becomes "news" and opens the page, while "   " becomes "" and
        // takes the toast branch.
        if (strWlk.length() > 0) {
            Intent intent = new Intent(fragment.getActivity(), WapcnWebViewActivity.class);
            intent.putExtra("WLK", strWlk);
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The search box's window token picks the input to close; flag 0 adds no conditions.
            imm.hideSoftInputFromWindow(fragment.searchText.getWindowToken(), 0);
            AnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
            fragment.startActivity(intent);
        } else {
            ToastUtil.show(fragment.getActivity(), R.string.input_empty_error);
        }
    }
}
