/*
 * Stand-in for the Wangmai ad SDK (com.ubix.wm): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.ubix.wm.common.Ilistener;

import android.content.DialogInterface;

public interface IWMAppDownloadListener {
    void handleDownloadDialog(DialogInterface.OnClickListener listener);

    void onDownloadDialogShow();

    void onDownloadDialogDismiss();

    void onDownloadStarted();

    void onProgressUpdate(int percent);

    void onDownloadPaused();

    void onDownloadResumed();

    void onDownloadFinished();

    void onDownloadFailed();
}
