/*
 * Adds to TaskManager a slot for an AppData; the catalog tasks here call setAppData only after a
 * result with at least one group.
 */
package cn.velvolio.search.view;

import cn.velvolio.search.model.AppData;
import cn.velvolio.search.state.TaskManager;

/**
 * 用于保存fragment里的执行任务，便于重建activity时保护正在执行的任务
 */
public class AppDataHolder extends TaskManager {

    private AppData appData;

    /**
     * @param appData the appData to set
     */
    public void setAppData(AppData appData) {
        this.appData = appData;
    }
}
