/* Stand-in for the maker's base library toast helper. */
package com.higgses.news.mobile.base.util;

import android.widget.Toast;

import com.ixnevex.fc.android.sdk.core.FcSdk;

public class ToastUtil {
    public static void showToast(String text) {
        Toast.makeText(FcSdk.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
