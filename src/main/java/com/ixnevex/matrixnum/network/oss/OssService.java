/*
 * Uploads a local file to the bucket under a given key through an OSS client supplied by the
 * caller, and reports progress, then success or failure. The SDK calls back on its own threads, so
 * each report is posted to the main looper before the caller's Callback runs.
 */
package com.ixnevex.matrixnum.network.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts files into the bucket; the callback is told on the main thread.
 */
public class OssService {
    private final OSS oss;
    private final String bucket;
    /**
     * Bound to the main looper, so every Callback method runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public void asyncPutImage(String objKey, String filePath, Callback callback) {
        PutObjectRequest put = new PutObjectRequest(bucket, objKey, filePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Percent of bytes sent, computed in long before the int cast: 50 of 200 bytes gives
            // 25. A totalSize of 0 reports 0 instead of dividing by zero.
            int progress = totalSize > 0 ? (int) (100 * currentSize / totalSize) : 0;
            handler.post(() -> callback.onProgress(progress));
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Builds the object's public URL from the bucket and key; no request is made for
                // it.
                String url = oss.presignPublicObjectURL(bucket, objKey);
                handler.post(() -> callback.onSuccess(url));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Prefers the server error's raw message, then the client exception's message,
                // then a fixed text, so the callback always gets a non-null string.
                String info = serviceException != null ? serviceException.getRawMessage()
                        : clientException != null ? clientException.getMessage() : "upload failed";
                handler.post(() -> callback.onFailure(info));
            }
        });
    }
}
