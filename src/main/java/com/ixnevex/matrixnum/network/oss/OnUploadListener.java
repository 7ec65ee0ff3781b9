/*
 * Listener for upload progress percent, completion and failure, each with one value.
 */
package com.ixnevex.matrixnum.network.oss;

public interface OnUploadListener {
    void updateProgress(int percent);

    void uploadComplete(String info);

    void uploadFail(String info);
}
