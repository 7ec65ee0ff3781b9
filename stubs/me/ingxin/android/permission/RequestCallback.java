/* Stand-in for the unserved me.ingxin permission library: the result of a request. */
package me.ingxin.android.permission;

import java.util.List;

public interface RequestCallback {
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
