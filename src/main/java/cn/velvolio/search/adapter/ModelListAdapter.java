package cn.velvolio.search.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import cn.velvolio.search.model.ResultList;

/**
 * Base for the lists backed by a ResultList; a null list counts as empty.
 */
abstract class ModelListAdapter extends BaseAdapter {
	ResultList items = null;

	/**
	 * 构造函数。
	 * 
	 * @param context
	 *            上下文环境信息。
	 */
	public ModelListAdapter(Context context) { 
		// do nothing...
	}

	/**
	 * 设置显示项目。
	 * 
	 * @param data
	 *            显示项目。
	 */
	public void setItems(ResultList data) {
		// Replaces the list and invalidates, so the view drops its current rows instead of
		// updating in place.
		this.items = data;
		this.notifyDataSetInvalidated();
	}

	/**
	 * 取得显示条目数量。
	 * 
	 * @return 项目数量。如果数据为空，则返回零。
	 */
	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	/**
	 * 取得指定位置的条目。
	 * 
	 * @param i
	 *            条目编号。
	 * @return 指定条目。
	 */
	@Override
	public Object getItem(int i) {
		// Throws if called before setItems, since items starts as null.
		return this.items.get(i);
	}

	/**
	 * 取得指定位置的条目编号。
	 * 
	 * @param i
	 *            条目位置。
	 * @return 条目编号。一直都是参数本身。
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * The id is only the position, so it is not stable when the items are replaced.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return this.items == null ? true : this.items.isEmpty();
	}
}
