package cn.velvolio.search.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 域名结果视图中的显示内容
 * 
 * 
 */
class DomainViewHolder {
	/** 域名 */
	TextView nameView;
	/** 查询状态 */
	TextView statusView;
	/**进度条*/
	ProgressBar progressBar;
	/**刷新按钮*/
	ImageView refreshButton;
	/**停止按钮*/
	ImageView stopButton;
	/**容器*/
	LinearLayout container;
	/**更多*/
	LinearLayout moreLayout;
}
