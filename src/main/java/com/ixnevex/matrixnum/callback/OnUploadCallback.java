/*
 * Reports one upload's result, as a URL or an error text, with a position.
 */
package com.ixnevex.matrixnum.callback;

public interface OnUploadCallback {
    void onSuccess(String url, int position);

    void onFailer(String error, int position);
}
