/*
 * Subclass of TaskManager that declares no members of its own.
 */
package cn.velvolio.search.activity;

import cn.velvolio.search.state.TaskManager;

public class SiteTaskManager extends TaskManager {

}
