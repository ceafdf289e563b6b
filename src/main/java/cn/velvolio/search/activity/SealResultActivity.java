/*
 * Shows the seal check for a domain: the filing fields, a star rating and a clickable source area,
 * or a not-found table. onCreate and onNewIntent take the "SEAL" extra, normalize and encode it,
 * and start a new SealTaskManager with a SealIcpQueryTask built from this activity. displayResult
 * chooses the table from the keyword status and, for a found result, attaches a copy listener
 * holding that result. The button row starts invisible, and its two buttons get listeners that
 * take this activity.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.model.WhoisIcpResponse.WhoisIcpResult;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainUtil;
import cn.velvolio.search.view.MarqueeTextView;

/**
 * 防伪印章展示
 */
public class SealResultActivity extends BaseSearchActivity {

	static final String TAG = SealResultActivity.class.getSimpleName();

	/**
	 * Static, so all instances share it, and every query started here replaces it.
	 */
	static SealTaskManager queryTask;

	// 查询接口
	int queryType = 0;

	// 主办单位
	private MarqueeTextView companyView;
	// 备案名称
	private MarqueeTextView nameView;
	// 网址
	MarqueeTextView websiteView;
	// 网站类型
	private MarqueeTextView typeView;
	// 备案号
	private MarqueeTextView numberView;
	// 来源
	private TextView sourceView;
	// 评分
	private RatingBar ratingBar;
	// 来源布局
	private LinearLayout sourceDetailLayout;
	// 未查询到域名
	private TextView noFoundDomainView;

	// 查询表单
	private TableLayout resultTable;
	// 空表单
	private TableLayout noFoundTable;

	// 空视图
	LinearLayout stubView;
	// 按钮区
	LinearLayout buttonsLayout;
	// WHOIS按钮
	private Button domainButton;
	// ICP按钮
	private Button icpButton;

	@Override
	protected void initViews() {
		companyView = (MarqueeTextView) findViewById(R.id.tv_seal_result_company);
		nameView = (MarqueeTextView) findViewById(R.id.tv_seal_result_name);
		websiteView = (MarqueeTextView) findViewById(R.id.tv_seal_result_website);
		typeView = (MarqueeTextView) findViewById(R.id.tv_seal_result_type);
		numberView = (MarqueeTextView) findViewById(R.id.tv_seal_result_no);
		sourceView = (TextView) findViewById(R.id.tv_seal_source);
		sourceDetailLayout = (LinearLayout) findViewById(R.id.ll_source_detail);
		// LinkMovementMethod makes links in the source text respond to taps.
		sourceView.setMovementMethod(LinkMovementMethod.getInstance());
		ratingBar = (RatingBar) findViewById(R.id.rb_lv);
		noFoundDomainView = (TextView) findViewById(R.id.tv_seal_result_no_found_domain);

		resultTable = (TableLayout) findViewById(R.id.tl_seal_result);
		noFoundTable = (TableLayout) findViewById(R.id.tl_no_found);

		stubView = (LinearLayout) findViewById(R.id.Stubview);
		stubView.setVisibility(View.GONE);

		buttonsLayout = (LinearLayout) findViewById(R.id.ll_seal_result_btns);
		// INVISIBLE keeps the row's layout space while it is hidden.
		buttonsLayout.setVisibility(View.INVISIBLE);

		domainButton = (Button) findViewById(R.id.btn_seal_result_domain);
		icpButton = (Button) findViewById(R.id.btn_seal_result_icp);
	}

	@Override
	protected void initData() {
		// Needs domainButton and icpButton from initViews.
		domainButton.setOnClickListener(new SealWhoisClickListener(this));
		icpButton.setOnClickListener(new SealIcpClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_site_seal_result);
		showTitleBar(1, getString(R.string.title_site_seal));
		setExitConfirm(false);

		Intent intent = getIntent();
		// A null intent returns with no query, while an intent missing "SEAL" closes the screen.
		if (intent == null) {
			return;
		}
		if (intent.hasExtra("SEAL")) {
			// 目标域名
			String domain = intent.getStringExtra("SEAL");
			// 域名格式化
			domain = DomainUtil.normalizeDomain(domain);
			// 域名转码
			domain = DomainUtil.encodeDomain(domain);
			
			// 发起请求
			queryTask = new SealTaskManager();
			// The domain is normalized and then encoded before the request, the same steps the ICP
			// screen uses.
			queryTask.executeTask(queryType, new SealIcpQueryTask(this), domain);
		} else {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A null intent skips the query but still calls super.onNewIntent.
		if (intent != null) {
			if (intent.hasExtra("SEAL")) {
				// 目标SEAL
				String domain = intent.getStringExtra("SEAL");
				// 域名格式化
				domain = DomainUtil.normalizeDomain(domain);
				// 域名转码
				domain = DomainUtil.encodeDomain(domain);

				
				// 界面临时显示
				websiteView.setText(domain);
				
				// 发起请求
				queryTask = new SealTaskManager();
				// The website view holds the encoded domain until displayResult replaces it with
				// the formatted website.
				queryTask.executeTask(queryType, new SealIcpQueryTask(this), domain);
			} else {
				finish();
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onBarAction(int menuItem) {
		// Only action 0 is handled; it stores the slide-right pair and finishes.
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
		// Uses the shared static AnimUtil pair only when both ids are nonzero.
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}

	/**
	 * 显示查询结果
	 * 
	 * @param result
	 */
	void displayResult(WhoisIcpResult result) {
		// Only the exact string "yes" in the keyword status counts as found; a null status throws.
		if (result.getKeywordStatus().equals("yes")) {
			resultTable.setVisibility(View.VISIBLE);
			noFoundTable.setVisibility(View.GONE);

			websiteView.setText(DomainUtil.formatDomain(result.getWebsite()));
			typeView.setText(result.getOrgType());
			nameView.setText(result.getName());
			companyView.setText(result.getCompany());
			numberView.setText(result.getIcpNo());
			// A new listener holding this result replaces any earlier one, so a tap always acts on
			// the latest found result.
			sourceDetailLayout.setOnClickListener(new SealCopyClickListener(this, result));
			try {
				// The level is parsed as the star rating, so "3.5" gives 3.5 stars; a missing or
				// non-numeric value logs the error and closes the screen.
				float lv = Float.valueOf(result.getLevel()).floatValue();
				// The fields above are already filled before the level is parsed, so a parse
				// failure closes a screen whose table is already filled.
				ratingBar.setRating(lv);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				finish();
			}
		} else {
			// 查询结果列表显示未找到
			resultTable.setVisibility(View.GONE);
			noFoundTable.setVisibility(View.VISIBLE);
			// The not-found text is the formatted website, a hyphen, then the status
			// text.
			noFoundDomainView.setText(DomainUtil.formatDomain(result
					.getWebsite())
					+ "-"
					+ getString(R.string.seal_result_status_no_found));
			// The website view gets the formatted website here too, so text left by onNewIntent is
			// always replaced.
			websiteView.setText(DomainUtil.formatDomain(result.getWebsite()));
		}
	}
}
