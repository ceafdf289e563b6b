/*
 * Answers a refresh callback by asking the home fragment to reload its categories.
 */
package cn.velvolio.search.view;

/**
 * 刷新站点列表事件监听
 */
class SearchRefreshCallback implements ActionCallback {

    final HomeFragment fragment;

    SearchRefreshCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        fragment.loadCategories();
    }
}
