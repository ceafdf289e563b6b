/*
 * Checks through WapcnDataManager.checkUpdate whether a newer app build exists and reports the
 * answer on MoreFragment. The reported version is compared with WapcnApplication.versionCode, and
 * the download URL is stored in fragment.apkUrl. The result is either an up-to-date toast or the
 * new-version dialog, with the fragment passed to DialogHelper.
 */
package cn.velvolio.search.view;

import android.util.Log;
import android.view.View;

import cn.velvolio.search.R;
import cn.velvolio.search.activity.WapcnApplication;
import cn.velvolio.search.core.exception.DefaultSearchException;
import cn.velvolio.search.core.exception.SearchException;
import cn.velvolio.search.core.net.WapcnDataManager;
import cn.velvolio.search.task.BaseAsyncTask;
import cn.velvolio.search.model.ModelMarker;
import cn.velvolio.search.model.UpdateResponse;
import cn.velvolio.search.util.DialogHelper;
import cn.velvolio.search.util.ToastUtil;

import java.io.IOException;

/**
 * 升级检查任务
 */

public class UpdateCheckTask extends BaseAsyncTask {
    final MoreFragment fragment;

    public UpdateCheckTask(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onStart() {
        // Shows the loading stub; onResultReady hides it again on every path, success or failure.
        fragment.stubView.setVisibility(View.VISIBLE);

    };

    @Override
    protected void onCancel() {

    }

    @Override
    protected ModelMarker doWork(Object... params) {
        ModelMarker response = null;
        WapcnApplication app = (WapcnApplication) fragment.getActivity().getApplication();

        WapcnDataManager client = app.getNetClient();

        try {

            response = client.checkUpdate(fragment.getActivity());
        } catch (DefaultSearchException se) {
            Log.e(MoreFragment.TAG, se.getMessage());
        } catch (SearchException se) {
            Log.e(MoreFragment.TAG, se.getMessage());
        } catch (IOException e) {
            Log.e(MoreFragment.TAG, "IOException");
        }

        // Null means the check failed; onResultReady turns that into the network error toast.
        return response;
    }

    @Override
    protected void onResultReady(ModelMarker mm, Exception excep) {
        // The user left the screen before the answer came: there is no activity to report to.
        if (!fragment.isAdded()) {
            return;
        }
        if (mm != null) {
            UpdateResponse up = (UpdateResponse) mm;
            // Only code "0" with update info counts as a usable answer; anything else shows the
            // response-error toast.
            if ("0".equals(up.getCode()) && up.getUpdateInfo() != null) {
                String version = up.getUpdateInfo().getVersion();

                // Stored before the version is compared, so it is set even when the app turns out
                // to be current.
                fragment.apkUrl = up.getUpdateInfo().getDownloadUrl();
                try {
                    // Versions compare as integers: a reported "12" against versionCode 12 counts
                    // as current, while 13 opens the dialog.
                    if (Integer.parseInt(version) <= WapcnApplication.versionCode) {
                        ToastUtil.show(fragment.getActivity(), R.string.is_newest);
                    } else {

                        // The dialog is skipped while the activity is finishing, so no window is
                        // attached to an activity that is going away.
                        if (!fragment.getActivity().isFinishing()) {
                            DialogHelper.showDialog(fragment.getActivity(),
                                    R.string.found_new_version, fragment);
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric version is only logged: no toast or dialog appears, though the
                    // stub is still hidden below.
                    Log.e(MoreFragment.TAG, e.getMessage());
                }

            } else {
                ToastUtil.show(fragment.getActivity(), R.string.resp_error);
            }
        } else {
            ToastUtil.show(fragment.getActivity(), R.string.network_error);
        }

        fragment.stubView.setVisibility(View.GONE);
    }

    @Override
    protected void onProgress(Integer... values) {
    }

}
