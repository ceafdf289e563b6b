/*
 * Shows WHOIS data for one domain: the domain, its creation, update and expiry dates, and the
 * registrar. A ready WhoisResult in the "WHOIS" extra is shown at once. A "WHOIS_DOMAIN" extra is
 * checked, possibly resolved through the domain_root and domain_second arrays, and looked up on a
 * WhoisThread, whose result comes back through onResult. While waiting, the result table is hidden
 * and the stub view shown; a successful result reverses that and reveals the action buttons. A
 * non-null status on the result counts as failure: the status is toasted and the screen closes.
 */
package cn.velvolio.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import cn.velvolio.search.R;
import cn.velvolio.search.core.net.whois.lookup.ResultHandler;
import cn.velvolio.search.core.net.whois.lookup.WhoisThread;
import cn.velvolio.search.handler.MessageCallback;
import cn.velvolio.search.model.WhoisResult;
import cn.velvolio.search.util.AppException;
import cn.velvolio.search.util.DomainNormalizer;
import cn.velvolio.search.util.DomainUtil;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.ToastUtil;
import cn.velvolio.search.view.MarqueeTextView;

public class WhoisResultActivity extends BaseSearchActivity implements
		MessageCallback {

	private static final String TAG = WhoisResultActivity.class
			.getSimpleName();

	/**
	 * Created in initViews with this activity; onError posts failure messages to it.
	 */
	public ResultHandler messageHandler;

	MarqueeTextView domainView;

	private MarqueeTextView createdView;
	private MarqueeTextView updatedView;
	private MarqueeTextView expiredView;
	private MarqueeTextView registrarView;

	private TableLayout resultTable;

	private LinearLayout stubView;
	private LinearLayout buttonsLayout;

	private Button icpButton;
	private Button sealButton;

	/**
	 * Lowercases the domain, keeps only the part before the first tab, then normalizes it. For
	 * example, "EXAMPLE.COM\tx" becomes "example.com\tx", splits into ["example.com", "x"], and
	 * "example.com" is normalized. A string made only of tabs splits into an empty array and is
	 * kept as it is. If normalizing throws AppException, the error is logged and the lowercased
	 * text stays.
	 */
	private void showWhois(WhoisResult whois) {
		String domain = whois.getDomainName();
		if (domain != null) {
			
			domain = domain.toLowerCase();
			
			try {
				if (domain.indexOf("\t") != -1) {
					String[] result = domain.split("\t");
					if (0 < result.length) {
						domain = DomainNormalizer.normalize(result[0]);
					}
				} else {
					domain = DomainNormalizer.normalize(domain);
				}
			} catch (AppException ae) {
				Log.e(TAG, ae.getMessage());
			}
		
		} else {
			// finish() doesn't return, so with a null domain the status check below still runs.
			finish();
		}
		// A null status means success; any other value is the failure text.
		if (whois.getStatus() == null) {
			resultTable.setVisibility(View.VISIBLE);

			domainView.setText(domain);
			createdView.setText(whois.getCreateDate());
			updatedView.setText(whois.getUpdateDate());
			expiredView.setText(whois.getExpireDate());
			registrarView.setText(whois.getRegistrar());

			stubView.setVisibility(View.GONE);
			buttonsLayout.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.show(this, whois.getStatus());// 查询失败
			finish();
		}
	}

	@Override
	protected void initViews() {
		domainView = (MarqueeTextView) findViewById(R.id.tv_whois_result_domain);
		createdView = (MarqueeTextView) findViewById(R.id.tv_whois_result_created);
		updatedView = (MarqueeTextView) findViewById(R.id.tv_whois_result_updated);
		expiredView = (MarqueeTextView) findViewById(R.id.tv_whois_result_expired);
		registrarView = (MarqueeTextView) findViewById(R.id.tv_whois_result_registrar);

		resultTable = (TableLayout) findViewById(R.id.tl_whois_result);

		stubView = (LinearLayout) findViewById(R.id.Stubview);
		// Both start hidden: the stub shows during a lookup, and the buttons only after a
		// successful result.
		stubView.setVisibility(View.GONE);

		buttonsLayout = (LinearLayout) findViewById(R.id.ll_whois_result_btns);
		buttonsLayout.setVisibility(View.INVISIBLE);

		icpButton = (Button) this.findViewById(R.id.btn_whois_result_icp);
		sealButton = (Button) this.findViewById(R.id.btn_whois_result_seal);

		messageHandler = new ResultHandler(this);
	}

	@Override
	protected void onBarAction(int action) {
		if (action < 0)
			return;
		switch (action) {
		case 0:
			AnimUtil.setAnim(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(Message msg) {
		// Messages with no "WHOIS" entry, or a null one, are ignored.
		Bundle bundle = msg.getData();
		WhoisResult whois = (WhoisResult) bundle.getSerializable("WHOIS");
		if (whois != null) {
			showWhois(whois);
		}

	}

	@Override
	protected void initData() {
		icpButton.setOnClickListener(new IcpButtonClickListener(this));

		sealButton.setOnClickListener(new SealButtonClickListener(this));

	}

	@Override
	public void onError(Message msg) {
		// Re-sends the failure message through messageHandler, which delivers it on that handler's
		// thread.
		messageHandler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_whois_result);
		showTitleBar(1,
				getString(R.string.title_site_domain_detail));
		setExitConfirm(false);

		Intent intent = this.getIntent();
		if (intent != null) {
			// "WHOIS" takes precedence over "WHOIS_DOMAIN"; with neither extra, no lookup starts.
			if (intent.hasExtra("WHOIS")) {
				showWhois((WhoisResult) intent.getExtras().getSerializable(
						"WHOIS"));
			} else if (intent.hasExtra("WHOIS_DOMAIN")) {

				String domain = intent.getStringExtra("WHOIS_DOMAIN");
				if (domain != null) {
					// Illegal input is rejected before any resolving; the return after finish()
					// stops the lookup setup.
					if (!DomainUtil.isLegal(domain)) {
						ToastUtil.show(this, R.string.search_domain_illegal_error);
						finish();
						return;
					}
					// "velvolio.cn" skips root/second-level resolution and is looked up exactly as
					// given.
					if(domain.equals("velvolio.cn")) {
						
					} else {
						domain = DomainUtil.resolveDomain(WhoisResultActivity.this, domain, 
								R.array.domain_root, R.array.domain_second);
						
					}
					
					
					// The table stays hidden and the stub shown until the thread reports back
					// through the callbacks.
					resultTable.setVisibility(View.INVISIBLE);
					stubView.setVisibility(View.VISIBLE);
					new WhoisThread(this, domain).start();

				} else {
					ToastUtil.show(this, R.string.search_domain_illegal_error);
					finish();
				}

			}
		}

	}

	@Override
	public void onPause() {
		if (AnimUtil.enterAnim != 0 && AnimUtil.exitAnim != 0) {
			super.overridePendingTransition(AnimUtil.enterAnim,
					AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}

		super.onPause();
	}

}
