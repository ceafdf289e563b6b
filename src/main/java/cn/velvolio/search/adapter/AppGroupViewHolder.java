package cn.velvolio.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应用分组视图中的显示内容
 * 
 * 
 */
class AppGroupViewHolder {
	/** 图片信息 */
	ImageView imageView;
	/** 应用分组名 */
	TextView nameView;
	/** 应用分组描述 */
	TextView descView;
}
