/*
 * Extends TaskManager with a slot for the latest site data, which the hot-site tasks replace.
 */
package cn.velvolio.search.view;

import cn.velvolio.search.model.WebSiteData;
import cn.velvolio.search.state.TaskManager;

/**
 * 站点数据缓存
 */
public class SiteDataHolder extends TaskManager {

    private WebSiteData siteData;

    public void setSiteData(WebSiteData data) {
        this.siteData = data;
    }
}
