package cn.velvolio.search.adapter;

import android.widget.ImageView;

/**
 * 应用图片视图中的显示内容
 * 
 * 
 */
class AppImageViewHolder {
	/** 图片信息 */
	ImageView imageView;

}
