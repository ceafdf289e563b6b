/*
 * TaskManager subclass that also holds an AppGroup, replaced on each setGroup call.
 */
package cn.velvolio.search.activity;

import cn.velvolio.search.model.AppGroup;
import cn.velvolio.search.state.TaskManager;

public class AppGroupHolder extends TaskManager {

	@SuppressWarnings("unused")
	private AppGroup group;

	public void setGroup(AppGroup group) {
		this.group = group;
	}
}
