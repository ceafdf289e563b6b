/*
 * Holds what TabPagerAdapter needs for one page: the fragment class that getItem instantiates, the
 * Bundle passed to it, and the tab's tag.
 */
package cn.velvolio.search.adapter;

import android.os.Bundle;

/**
 * Tab 信息
 * tag:标识
 * fragmentClass:fragment 类
 * args:bundle 参数 
 * */
final class TabInfo {
    private final String tag;
    final Class<?> fragmentClass;
    final Bundle args;

    TabInfo(String _tag, Class<?> _class, Bundle _args) {
        this.tag = _tag;
        this.fragmentClass = _class;
        this.args = _args;
    }
}
