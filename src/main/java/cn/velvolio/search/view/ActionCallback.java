/*
 * Declares one no-argument callback, onCallback, for a caller to invoke.
 */
package cn.velvolio.search.view;

public interface ActionCallback {
    /**
     * 回调方法
     */
    public abstract void onCallback();
}
