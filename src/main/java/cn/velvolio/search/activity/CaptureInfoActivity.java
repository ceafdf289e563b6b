/*
 * Shows the text of a scan result passed as the "captureInfo" extra. When a registrable domain can
 * be derived from that text, it also shows the domain together with whois, ICP and seal buttons,
 * whose listeners are built with this activity. onCreate extracts the host with DomainUtil and
 * resolves its domain against the root and second-level domain arrays. The result is stored,
 * lower-cased, in the package-private domain field. Bar action 0 closes the screen without setting
 * an AnimUtil animation.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvolio.search.R;
import cn.velvolio.search.util.AnimUtil;
import cn.velvolio.search.util.DomainUtil;

public class CaptureInfoActivity extends BaseSearchActivity {

	private static final String TAG = CaptureInfoActivity.class.getSimpleName();
	
	private TextView contentView;
	private LinearLayout infoLayout;
	private Button domainButton;
	private Button icpButton;
	private Button sealButton;
	private TextView urlView;
	
	/**
	 * Null when no domain was found; otherwise the trimmed, lower-cased resolved domain, or the
	 * literal search.example.
	 */
	String domain;
	

	@Override
	protected void initViews() {
		infoLayout=(LinearLayout) findViewById(R.id.ll_barcode_dn_info);
		domainButton=(Button) findViewById(R.id.btn_barcode_domain);
		icpButton=(Button) findViewById(R.id.btn_barcode_icp);
		sealButton=(Button) findViewById(R.id.btn_barcode_seal);
	}

	@Override
	protected void onBarAction(int key) {
		switch (key) {
		case 0:
			this.finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void initData() {
		domainButton.setOnClickListener(new WhoisClickListener(this));
		icpButton.setOnClickListener(new IcpClickListener(this));
		sealButton.setOnClickListener(new SealClickListener(this));
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_capture_info);
        showTitleBar(1,getString(R.string.title_barcode_result));
        setExitConfirm(false);
        contentView=(TextView) findViewById(R.id.tv_capture_content);
        urlView=(TextView) findViewById(R.id.tv_capture_content_urlinfo);
        // Without the extra, the content view stays empty and the info layout keeps its
        // layout-defined visibility.
        if(this.getIntent().hasExtra("captureInfo")){
        	String content=this.getIntent().getExtras().getString("captureInfo");
        	contentView.setText(content);
        	String host=DomainUtil.extractHost(content);
        	// Null when the text holds no host, or the host has no registrable domain by the root
        	// and second-level lists.
        	domain=host==null?null:DomainUtil.resolveDomain(this,host,R.array.domain_root,R.array.domain_second);
        	if(domain!=null){
        		// Normalised so that, for example, " Example.COM " becomes "example.com";
        		// toLowerCase uses the default locale.
        		domain=domain.trim().toLowerCase();
        		urlView.setText(domain);
        		infoLayout.setVisibility(View.VISIBLE);
        	}else{
        		// When resolveDomain finds nothing, the host search.example, in any letter case,
        		// is still accepted as its own domain.
        		if(host!=null&&"search.example".equals(host.toLowerCase())){
        			domain="search.example";
        			urlView.setText(domain);
        			infoLayout.setVisibility(View.VISIBLE);
        		}else{
        			// With no domain to look up, the lookup buttons are hidden.
        			infoLayout.setVisibility(View.GONE);
        		}
        	}
        	
        }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;	
	}
	
	@Override
	public void onPause(){
		if(AnimUtil.enterAnim!=0&&AnimUtil.exitAnim!=0){
			overridePendingTransition(AnimUtil.enterAnim,AnimUtil.exitAnim);
			AnimUtil.resetAnim();
		}
		super.onPause();
	}
	
}
