/* Stand-in for the QQ sign-in SDK (a sign-in service, not rebuilt): keeps the permission flag. */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
