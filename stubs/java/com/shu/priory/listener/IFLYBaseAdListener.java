/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.listener;

import com.shu.priory.bean.DownloadDialogInfo;
import com.shu.priory.config.AdError;
import com.shu.priory.download.DownLoadDialogCallback;

public interface IFLYBaseAdListener<T> {
    void onAdFailed(AdError error);

    void onAdLoaded(T data);

    void onCancel();

    void onConfirm();

    boolean onShowDownloadDialog(DownloadDialogInfo info, DownLoadDialogCallback callback);

    void onDownloading();
}
