/*
 * Adapts RefreshCallback to AppCatalogFragment: each refresh request runs the fragment's
 * loadCatalog.
 */
package cn.velvolio.search.view;

class CatalogRefreshCallback implements RefreshCallback {
    final AppCatalogFragment owner;

    CatalogRefreshCallback(AppCatalogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadCatalog();
    }
}
