/*
 * Concrete TaskManager adding nothing, so the base task registry can be instantiated.
 */
package cn.velvolio.search.activity;

import cn.velvolio.search.state.TaskManager;

public class TaskHost extends TaskManager{
	
}
