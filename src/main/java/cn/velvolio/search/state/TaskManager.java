/*
 * Registry of async tasks keyed by category, keeping the latest task per category and a busy flag
 * that can block new runs.
 */
package cn.velvolio.search.state;

import java.util.HashMap;
import java.util.Map;

import cn.velvolio.search.task.BaseAsyncTask;

/**
 * 异步任务管理类
 *
 */
public abstract class TaskManager {
	/**
	 * 异步任务状态
	 */
	public Map	taskStates	= new HashMap();
	
	/**
	 * 异步任务
	 */
	public Map	runningTasks = new HashMap();
	
	
	public void setTaskState(int taskCategory , boolean state){
		taskStates.put(taskCategory , state);
	}
	
	/**
	 * Always records the task, but runs it only if the category's flag is false or absent, setting
	 * an absent flag to false first. E.g. after setTaskState(3, true), executeTask(3, t) stores t
	 * without running it.
	 */
	public void executeTask(Integer taskCategory , BaseAsyncTask task ,Object... params){
	    
		runningTasks.put(taskCategory, task);
		if (taskStates.containsKey(taskCategory)) {
            if (!((Boolean) taskStates.get(taskCategory)).booleanValue()) {
                task.execute(params);
            }
        } else {
            taskStates.put(taskCategory, false);
            task.execute(params);
        }
	}
	
	/**
	 * Cancels with the force flag unless already cancelled, ignores any exception thrown, and
	 * removes the entry; the category's state flag is left unchanged.
	 */
	public void cancelTask(Integer key , boolean force){
		if ((runningTasks.containsKey(key))
				&& (runningTasks.get(key) != null)) {
			try {
				if (!((BaseAsyncTask) runningTasks.get(key)).isCancelled())
					((BaseAsyncTask) runningTasks.get(key)).cancel(force);
			} catch (Exception e) {
			}
			runningTasks.remove(key);
		}
	}
	
	/**
	 * A category never seen reports false.
	 */
	public boolean getTaskState(Integer taskCategory){
		if (taskStates.containsKey(taskCategory))
				return ((Boolean) taskStates.get(taskCategory)).booleanValue();
		return false;
	}
}
