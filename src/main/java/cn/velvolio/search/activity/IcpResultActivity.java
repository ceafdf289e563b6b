/*
 * Runs an ICP filing query for a domain and shows either a filled result table or a not-found
 * table. onCreate and onNewIntent take the "ICP" extra, normalize and then encode it, and start a
 * new SiteTaskManager with an IcpQueryTask built from this activity. displayResult chooses the
 * table from the keyword status and writes the fields. The button row starts invisible, and its
 * two buttons get click listeners that also take this activity.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.model.WhoisIcpResponse.WhoisIcpResult;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainUtil;
import cn.velvolio.search.view.MarqueeTextView;

/**
 * ICP备案查询结果
 */
public class IcpResultActivity extends BaseSearchActivity {

	static final String TAG = IcpResultActivity.class.getSimpleName();

	/**
	 * Static, so it is shared by every instance, and each new query replaces the manager held
	 * here.
	 */
	static SiteTaskManager queryTask;

	// 查询接口
	int queryType = 0;
	
	// 主办单位
	private MarqueeTextView companyView;
	// 备案名称
	private MarqueeTextView nameView;
	// 网站域名
	MarqueeTextView websiteView;
	// 网站性质
	private MarqueeTextView typeView;
	// 备案号
	private MarqueeTextView numberView;
	// 主办单位名称
	private TableRow orgNameRow;
	// 未查询到域名
	private TextView noFoundDomainView;

	// 查询表单
	private TableLayout resultTable;
	// 未找到表单
	private TableLayout noFoundTable;

	// 空视图
	LinearLayout stubView;
	// 按钮区
	LinearLayout buttonsLayout;
	// Whois查询按钮
	private Button domainButton;
	// 查询印章按钮
	private Button sealButton;

	@Override
	protected void initViews() {
		companyView = (MarqueeTextView) findViewById(R.id.tv_icp_result_company);
		nameView = (MarqueeTextView) findViewById(R.id.tv_icp_result_name);
		websiteView = (MarqueeTextView) findViewById(R.id.tv_icp_result_website);
		typeView = (MarqueeTextView) findViewById(R.id.tv_icp_result_type);
		numberView = (MarqueeTextView) findViewById(R.id.tv_icp_result_no);
		orgNameRow = (TableRow) findViewById(R.id.tr_icp_result_orgname);
		noFoundDomainView = (TextView) findViewById(R.id.tv_icp_result_no_found_domain);
		
		resultTable = (TableLayout) findViewById(R.id.tl_icp_result);
		noFoundTable = (TableLayout) findViewById(R.id.tl_no_found);


		stubView = (LinearLayout) findViewById(R.id.Stubview);
		stubView.setVisibility(View.GONE);

		buttonsLayout = (LinearLayout) findViewById(R.id.ll_icp_result_btns);
		// INVISIBLE hides the buttons but keeps their layout space, unlike GONE used for the stub
		// view.
		buttonsLayout.setVisibility(View.INVISIBLE);

		domainButton = (Button) findViewById(R.id.btn_icp_result_domain);
		sealButton = (Button) findViewById(R.id.btn_icp_result_seal);
	}

	/**
	 * Uses domainButton and sealButton, so initViews must have assigned them first.
	 */
	@Override
	protected void initData() {
		domainButton.setOnClickListener(new IcpWhoisClickListener(this));
		sealButton.setOnClickListener(new IcpSealClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_site_icp_result);
		showTitleBar(1, getString(R.string.title_site_icp));
		setExitConfirm(false);

		Intent intent = getIntent();
		// A null intent leaves the screen open with no query. An intent without the "ICP" extra
		// closes the screen instead.
		if (intent == null) {
			return;
		}
		if (intent.hasExtra("ICP")) {
			// 目标域名
			String domain = intent.getStringExtra("ICP");
			// 域名格式化
			domain = DomainUtil.normalizeDomain(domain);
			// 域名转码
			domain = DomainUtil.encodeDomain(domain);

			//发起请求
			queryTask = new SiteTaskManager();
			// The domain is normalized before it is encoded, so encoding always sees the
			// normalized form.
			queryTask.executeTask(queryType, new IcpQueryTask(this), domain);
		} else {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A null intent skips the query but still reaches super.onNewIntent. A non-null intent
		// without the extra finishes the screen.
		if (intent != null) {
			if (intent.hasExtra("ICP")) {
				// 目标ICP
				String domain = intent.getStringExtra("ICP");
				// 域名格式化
				domain = DomainUtil.normalizeDomain(domain);
				// 域名转码
				domain = DomainUtil.encodeDomain(domain);
				
				//界面临时文本
				websiteView.setText(domain);
				
				//发起请求
				queryTask = new SiteTaskManager();
				// The website view shows the encoded domain until displayResult overwrites it with
				// the formatted website, which it does in both branches.
				queryTask.executeTask(queryType, new IcpQueryTask(this), domain);
			} else {
				finish();
			}
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onBarAction(int menuItem) {
		// Only action 0 is handled here, and it closes the screen with the slide-right animation.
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
		// Same as the other screens: the stored pair is applied only when both ids are nonzero,
		// then reset.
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
	void displayResult(WhoisIcpResult result) {
		// Only the exact string "yes" in the keyword status counts as found; anything else shows the
		// not-found table, and a null status throws here.
		if (result.getKeywordStatus().equals("yes")) {
			resultTable.setVisibility(View.VISIBLE);
			noFoundTable.setVisibility(View.GONE);
			
			// The website is formatted once and the value is reused for the view and for the
			// suffix check below.
			String website = DomainUtil.formatDomain(result.getWebsite());
			websiteView.setText(website);
			typeView.setText(result.getOrgType());
			nameView.setText(result.getName());
			companyView.setText(result.getCompany());
			numberView.setText(result.getIcpNo());
			
			// The organization row is hidden for domains ending in ".velvolio.cn", for example
			// "m.velvolio.cn".
			if(website != null && website.endsWith(".velvolio.cn")) {
				orgNameRow.setVisibility(View.GONE);
			} else {
				orgNameRow.setVisibility(View.VISIBLE);
			}
		} else {
			resultTable.setVisibility(View.GONE);
			noFoundTable.setVisibility(View.VISIBLE);
			// The not-found text is the formatted website, a hyphen, then the status string.
			noFoundDomainView.setText(DomainUtil.formatDomain(result.getWebsite()) + 
					"-" + getString(R.string.icp_result_status_no_found));
			// Replaces any temporary text set by onNewIntent, so the header also shows the
			// formatted domain when nothing is found.
			websiteView.setText(DomainUtil.formatDomain(result.getWebsite()));
		}
	}
}
