/*
 * Declares one no-argument onRefresh hook; CatalogRefreshCallback implements it to reload the
 * catalog.
 */
package cn.velvolio.search.view;

public interface RefreshCallback {
    public abstract void onRefresh();
}
