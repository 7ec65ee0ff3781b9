/*
 * Progress as a percent, then either a URL on success or a text on failure.
 */
package com.ixnevex.matrixnum.network.oss;

public interface Callback {
    void onProgress(int progress);

    void onSuccess(String url);

    void onFailure(String info);
}
