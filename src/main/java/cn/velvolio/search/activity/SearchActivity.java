/*
 * Edits a search keyword before it is submitted. initViews fills the input from the "SEARCHWLK"
 * extra, highlights the search button when that text is not empty, gives the input focus and
 * schedules SearchFocusTask after 800 ms. initData attaches the submit, keyboard action, text
 * change, clear and mask listeners, each built from this activity. Pressing back returns the
 * current text under "SEARCHWLK" with RESULT_CANCELED, so the caller can keep what was typed.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;

import java.util.Timer;

/**
 * 查询页面
 */
public class SearchActivity extends BaseActivity {
	
	private static final String TAG = SearchActivity.class.getSimpleName();

	EditText searchInput; // 查询输入框
	Button searchButton; // 查询按钮
	ImageView clearButton; // 删除按钮
	private RelativeLayout maskLayout; // 蒙版

	@Override
	protected void initViews() {
		// 初始化控件资源
		searchInput = (EditText) findViewById(R.id.search_search_aTv);
		searchButton = (Button) findViewById(R.id.search_btn);

		searchInput.setHint(R.string.search_input_hint_default);

		// The highlighted button shows only when the passed keyword is non-empty. With no extra,
		// the default hint stays and the button keeps its normal look.
		if (getIntent() != null && getIntent().hasExtra("SEARCHWLK")) {
			// 带入的搜索关键词
			searchInput.setText(getIntent().getStringExtra("SEARCHWLK"));
			if (searchInput.getText().toString().length() > 0) {
				searchButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_btn_highlight_blue));
			}
		}
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();

		clearButton = (ImageView) findViewById(R.id.iv_searchbar_search_delete);

		// java.util.Timer runs the task once on its own background thread after 800 ms, not on the
		// UI thread.
		new Timer().schedule(new SearchFocusTask(this), 800);

		maskLayout = (RelativeLayout) findViewById(R.id.rl_mask);
	}

	@Override
	protected void initData() {
		// 设置按钮点击事件
		searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		// 输入框监听回车键事件
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		// 输入框文本监听器
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// 清除文本框内容
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		// 蒙版点击事件
		maskLayout.setOnClickListener(new SearchResultClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_search);
		setExitConfirm(false);
		// Repeats the prefill from initViews, so the extra text is set twice and the text watcher
		// sees it again. It reads searchInput and searchButton, which only initViews assigns, so
		// they must be set by the time setContentLayout returns.
		if (getIntent() != null && getIntent().hasExtra("SEARCHWLK")) {
			// 带入的搜索关键词
			searchInput.setText(getIntent().getStringExtra("SEARCHWLK"));
			if (searchInput.getText().toString().length() > 0) {
				searchButton.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.search_btn_highlight_blue));
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here and returns true so the default back handling does not also run.
		// The current text goes back even when empty.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("SEARCHWLK", searchInput.getText().toString());
			setResult(BaseActivity.RESULT_CANCELED, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// Applies the static AnimUtil pair only when both ids are nonzero, then resets it.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
}
