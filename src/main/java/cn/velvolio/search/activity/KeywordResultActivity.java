/*
 * Runs a Whois keyword query and shows the answer in a result table or a not-found table. onCreate
 * passes the "KEYWORD" extra unchanged, with no domain normalizing or encoding, to a new
 * KeywordTaskManager together with a KeywordQueryTask built from this activity. displayResult
 * switches the tables on the keyword status. Unlike the domain result screens, a missing extra
 * does not close this screen, and there are no buttons or listeners.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.model.WhoisKwResponse.WhoisKwResult;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.view.MarqueeTextView;

/**
 *	Whois关键字查询结果
 */
public class KeywordResultActivity extends BaseSearchActivity {

	static final String TAG = KeywordResultActivity.class.getSimpleName();

	/**
	 * Static and shared across instances, so it is replaced each time onCreate starts a query.
	 */
	static KeywordTaskManager queryTask;

	// 查询接口
	int queryType = 0;

	// 查询表单区
	// 域名
	private MarqueeTextView domainView;
	// 网址
	private MarqueeTextView urlView;
	// 类型
	private MarqueeTextView typeView;
	// 联系人
	private MarqueeTextView contactView;
	// 保持时间
	private MarqueeTextView keepDateView;
	// 注册人
	private MarqueeTextView registrantView;
	// 注册商
	private MarqueeTextView registrarView;

	// 未找到表单区
	// 未找域名
	private TextView noFoundDomainView;
	// 类型
	private TextView noFoundTypeView;

	// 查询表
	private TableLayout resultTable;
	// 查询未找到表
	private TableLayout noFoundTable;
	// 空视图
	LinearLayout stubView;

	@Override
	protected void initViews() {
		domainView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_domain);
		urlView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_url);
		typeView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_type);
		contactView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_contact);
		keepDateView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_keepd);
		registrantView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_registrant);
		registrarView = (MarqueeTextView) findViewById(R.id.tv_keyword_result_registrar);
		
		noFoundDomainView = (TextView) findViewById(R.id.tv_keyword_result_no_found_domain);
		noFoundTypeView = (TextView) findViewById(R.id.tv_keyword_result_no_found_type);

		resultTable = (TableLayout) findViewById(R.id.tl_keyword_result);
		noFoundTable = (TableLayout) findViewById(R.id.tl_no_found);

		stubView = (LinearLayout) findViewById(R.id.Stubview);
		// The stub view is hidden from the start, and nothing in this class shows it again.
		stubView.setVisibility(View.GONE);
	}

	/**
	 * Left empty because this screen has no controls that need listeners.
	 */
	@Override
	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_site_keyword_result);
		showTitleBar(1, getString(R.string.title_site_keyword));
		setExitConfirm(false);

		Intent intent = getIntent();
		// A null intent skips the query and leaves the screen empty.
		if (intent == null) {
			return;
		}
		// Without the "KEYWORD" extra no query runs, but the screen stays open with its tables as
		// laid out.
		if (intent.hasExtra("KEYWORD")) {
			// 关键字
			String keyword = intent.getStringExtra("KEYWORD");

			//发起请求
			queryTask = new KeywordTaskManager();
			// The raw keyword is sent as typed, so any trimming or encoding has to happen before
			// it reaches this screen.
			queryTask.executeTask(queryType, new KeywordQueryTask(this), keyword);
		}
	}

	@Override
	protected void onBarAction(int menuItem) {
		// Negative indexes are ignored, and only action 0 closes the screen with the slide-right
		// animation.
		if (menuItem >= 0) {
			switch (menuItem) {
			case 0: {
				AnimUtil.setAnim(R.anim.push_right_in,
						R.anim.push_right_out);
				finish();
			}
				break;
			}
		}
	}

	@Override
	public void onPause() {
		// Consumes the static AnimUtil pair only when both ids are set, then resets it.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}

	/**
	 * 显示查询结果
	 * @param result
	 */
	void displayResult(WhoisKwResult result) {
		// Only the exact string "yes" in the keyword status shows the result table; a null status throws.
		if (result.getKeywordStatus().equals("yes")) {
			// 查询结果列表显示查询结果
			resultTable.setVisibility(View.VISIBLE);
			noFoundTable.setVisibility(View.GONE);
			
			// The keyword shows as the domain, the category as the type and the create date as the
			// keep date.
			domainView.setText(result.getKeyword());
			typeView.setText(result.getCategory());
			keepDateView.setText(result.getCreateDate());
			// The URL, registrant, registrar and contact are copied straight from the result with
			// no formatting.
			urlView.setText(result.getUrl());
			registrantView.setText(result.getRegistrant());
			registrarView.setText(result.getRegistrar());
			contactView.setText(result.getContact());
		} else {
			// 查询结果列表显示未找到
			resultTable.setVisibility(View.GONE);
			noFoundTable.setVisibility(View.VISIBLE);
			// The not-found row shows the keyword, a hyphen, then the status text.
			noFoundDomainView.setText(result.getKeyword() + "-" + 
					getString(R.string.keyword_result_status_no_found));
			// The not-found table still shows the category returned for the keyword.
			noFoundTypeView.setText(result.getCategory());
		}
	}
}
