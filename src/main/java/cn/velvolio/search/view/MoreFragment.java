/*
 * Builds the More tab. initViews finds its five option rows and hides the placeholder, and
 * initData then gives each row its click listener, so it depends on running after initViews.
 * onLoadStart starts the update service with the app name and the apkUrl field. onCreateView adds
 * the title bar once the base class has built the view.
 */
package cn.velvolio.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.BaseSearchFragment;
import cn.velvolio.search.handler.LoadCallback;
import cn.velvolio.search.service.UpdateService;

public class MoreFragment extends BaseSearchFragment implements LoadCallback{

    static final String TAG = MoreFragment.class.getSimpleName();

    private TableRow barcodeRow;      //二维码扫描主界面
    private TableRow feedbackRow;     //意见反馈
    private TableRow shareRow;        //分享
    private TableRow aboutRow;        //关于
    private TableRow updateRow;       //更新

    /**
     * Placeholder layout, hidden as soon as the views are found.
     */
    LinearLayout stubView;
    /**
     * Not assigned in this class; whatever it holds when onLoadStart runs goes to the service,
     * null if nothing set it.
     */
    String apkUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * Title bar actions are ignored on this page.
     */
    @Override
    protected void onBarAction(int viewId) {

    }

    @Override
    protected void initViews(View view) {
        barcodeRow = (TableRow)view.findViewById(R.id.tr_more_barcode);
        feedbackRow = (TableRow)view.findViewById(R.id.tr_more_feedback);
        shareRow = (TableRow)view.findViewById(R.id.tr_more_share);
        aboutRow = (TableRow)view.findViewById(R.id.tr_more_about);
        updateRow = (TableRow)view.findViewById(R.id.tr_more_update);
        stubView = (LinearLayout) view.findViewById(R.id.Stubview);
        stubView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Each listener keeps this fragment, so the rows act on the fragment that created them.
        barcodeRow.setOnClickListener(new CaptureOpenListener(this));
        feedbackRow.setOnClickListener(new FeedbackOpenListener(this));
        shareRow.setOnClickListener(new ShareClickListener(this));
        aboutRow.setOnClickListener(new MoreAboutListener(this));
        updateRow.setOnClickListener(new UpdateClickListener(this));
    }

    /**
     * 启动更新服务
     */
    @Override
    public void onLoadStart() {
        // getActivity is used both for the intent and to start the service, so the fragment must
        // be attached.
        Intent intent = new Intent(getActivity(), UpdateService.class);
        intent.putExtra("appname",getResources().getString(R.string.app_name));
        intent.putExtra("apkurl",apkUrl);
        getActivity().startService(intent);
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Runs after super.onCreateView so the base class has built the view before the title bar
        // is shown.
        showTitleBar(0,getString(R.string.title_more));
        return view;
    }
}
