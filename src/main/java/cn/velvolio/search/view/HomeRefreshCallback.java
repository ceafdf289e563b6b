package cn.velvolio.search.view;

/**
 * Pull-to-refresh on the catalog reloads it through the fragment.
 */
class HomeRefreshCallback implements RefreshCallback {
    final AppCatalogFragment owner;

    HomeRefreshCallback(AppCatalogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadCatalog();
    }
}
