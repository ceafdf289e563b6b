/*
 * Shows the outcome of a lookup whose query arrives in the "WLK" intent extra. onCreate builds the
 * title-bar layout and hides the loading stub through initViews. When that extra is present, it
 * creates a WapTaskManager in the static wlkQueryTask and runs a WlkQueryCallback with the query
 * under requestId 0. showResult fills either the found table or the not-found table. The back
 * button finishes with the push-right animation, and onPause applies whatever animation pair
 * AnimUtil holds.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.model.WhoisWlkResponse.WhoisWlkResult;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.view.MarqueeTextView;

public class WlkResultActivity extends BaseSearchActivity {
	
	static WapTaskManager wlkQueryTask;
	static final String TAG = WlkResultActivity.class.getSimpleName();
	
	private MarqueeTextView domainView;
	private MarqueeTextView typeView;
	private MarqueeTextView keepDateView;
	private MarqueeTextView registrarView;
	private MarqueeTextView registrantView;
	private MarqueeTextView contactView;
	private TableLayout resultTable;
	private TextView noFoundDomainView;
	private TextView noFoundTypeView;
	private TableLayout noFoundTable;
	LinearLayout stubView;
	int requestId = 0;
	
	// 由查询回调调用，显示查询结果
	void showResult(WhoisWlkResult result) {
		// Only the exact string "yes" counts as found, so any other status, including a different
		// case, shows the not-found table; a null status throws.
		if (result.getKeywordStatus().equals("yes")) {
			resultTable.setVisibility(View.VISIBLE);
			noFoundTable.setVisibility(View.GONE);
			domainView.setText(result.getKeyword());
			typeView.setText(result.getCategory());
			keepDateView.setText(result.getCreateDate());
			// Registrant, registrar and contact are skipped when null or the literal text "null",
			// so those rows keep whatever text they had before.
			if (result.getRegistrant() != null && !result.getRegistrant().equals("null")) {
				registrantView.setText(result.getRegistrant());
			}
			if (result.getRegistrar() != null && !result.getRegistrar().equals("null")) {
				registrarView.setText(result.getRegistrar());
			}
			if (result.getContact() != null && !result.getContact().equals("null")) {
				contactView.setText(result.getContact());
			}
		} else {
			resultTable.setVisibility(View.GONE);
			noFoundTable.setVisibility(View.VISIBLE);
			// For example, keyword "abc" is shown as "abc-" followed by the not-found string.
			noFoundDomainView.setText(result.getKeyword() + "-" + getString(R.string.wlk_result_status_no_found));
			noFoundTypeView.setText(result.getCategory());
		}
	}
	
	@Override
	protected void onBarAction(int actionId) {
		// Only code 0 acts: negative codes return early, and code 1 from the menu button or 2 from
		// the search button has no effect.
		if (actionId < 0) return;
		switch (actionId) {
		case 0 :
			// The animation pair is stored before finish so that onPause can apply it to this
			// exit.
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;// 后退 
		case 1 : break;// 主菜单
		}
	}
	
	@Override
	protected void initViews() {
		domainView = (MarqueeTextView) findViewById(R.id.tv_wlk_result_domain);
		typeView = (MarqueeTextView) findViewById(R.id.tv_wlk_result_type);
		contactView = (MarqueeTextView) findViewById(R.id.tv_wlk_result_contact);
		keepDateView = (MarqueeTextView) findViewById(R.id.tv_wlk_result_keepd);
		registrantView = (MarqueeTextView) findViewById(R.id.tv_wlk_result_registrant);
		registrarView = (MarqueeTextView) findViewById(R.id.tv_wlk_result_registrar);
		noFoundDomainView = (TextView) findViewById(R.id.tv_wlk_result_no_found_domain);
		noFoundTypeView = (TextView) findViewById(R.id.tv_wlk_result_no_found_type);
		resultTable = (TableLayout) findViewById(R.id.tl_wlk_result);
		noFoundTable = (TableLayout) findViewById(R.id.tl_no_found);
		stubView = (LinearLayout) findViewById(R.id.Stubview);
		stubView.setVisibility(View.GONE);
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_site_wlk_result);
		showTitleBar(1, getString(R.string.title_site_wlk));
		setExitConfirm(false);
		
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("WLK")) {
			String q = intent.getStringExtra("WLK");
			// Each time such an activity is created, a new manager replaces any earlier one in the
			// static field, so the field refers to the latest instance.
			wlkQueryTask = new WapTaskManager();
			wlkQueryTask.executeTask(requestId, new WlkQueryCallback(this), q);
		}
	}
	
	@Override
	public void onPause() {
		// The transition is overridden only when both stored animation ids are non-zero, and the
		// pair is reset through AnimUtil once it has been used.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim, AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
	
}
