/*
 * Fetches and decodes images on a shared two-thread daemon pool. Each load queues one task, and
 * its result reaches the callback on that pool thread.
 */
package com.ixvovo.openadsdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvovo.openadsdk.image.util.ImageConfig;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads and decodes images off the main thread.
 */
public class ImageLoader {
    /**
     * Daemon threads, so queued loads never keep the process alive. While two loads run, further
     * tasks wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "FanTi-image");
        thread.setDaemon(true);
        return thread;
    });

    public void load(ImageConfig config, IImageCallBack callBack) {
        executor.execute(() -> {
            try {
                URLConnection connection = new URL(config.getUrl()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // decodeStream yields null for undecodable data instead of throwing, so that case
                // gets its own failure message.
                if (bitmap != null) {
                    callBack.onSuccess(bitmap);
                } else {
                    callBack.onFailure("cannot decode " + config.getUrl());
                }
            } catch (Exception e) {
                // A malformed URL, a timeout or a read error lands here as the exception's text.
                callBack.onFailure(e.toString());
            }
        });
    }
}
