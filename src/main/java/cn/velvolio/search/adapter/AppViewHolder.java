package cn.velvolio.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应用列表视图中的显示内容
 * 
 * 
 */
class AppViewHolder {
	/** 图片信息 */
	ImageView imageView;
	/** 应用名 */
	TextView nameView;
	/** 应用描述 */
	TextView descView;
}
