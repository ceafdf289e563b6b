/*
 * Starts a new update-check task for the More page on every click.
 */
package cn.velvolio.search.view;

import android.view.View;

class UpdateClickListener implements View.OnClickListener{
    final MoreFragment fragment;

    UpdateClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new UpdateCheckTask(fragment).execute();
    }
}
