/*
 * Entry screen for barcodes. Its scan button and its QR image each get a click listener built with
 * this activity, and the title bar shows only the barcode title. onBarAction ignores every key,
 * and onInit is overridden with an empty body.
 */
package cn.velvolio.search.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;

import cn.velvolio.search.R;

public class BarCodeActivity extends BaseSearchActivity {

	Button scanButton;
	//二维码图片
	private ImageView qrImage;
	
	@Override
	protected void initViews() {
		//界面控件
		scanButton=(Button) findViewById(R.id.btn_scan_barcode);
		qrImage=(ImageView) findViewById(R.id.iv_qrwapcn);
	}

	@Override
	protected void onBarAction(int key) {
	}

	@Override
	protected void initData() {
		scanButton.setOnClickListener(new BarCodeCaptureClickListener(this));
		qrImage.setOnClickListener(new BarCodeButtonClickListener(this));
	}

	@Override
	protected void onInit() {
        
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bar_code);
        showTitleBarFull(0,"",getString(R.string.title_barcode),"");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true with no items leaves the options menu empty.
		return true;
	}
	
}
