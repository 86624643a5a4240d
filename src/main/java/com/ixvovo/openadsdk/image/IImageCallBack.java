package com.ixvovo.openadsdk.image;

import android.graphics.Bitmap;

/**
 * Result of an image load, called on the loader's thread.
 */
public interface IImageCallBack {
    void onFailure(String error);

    void onSuccess(Bitmap bitmap);
}
