/*
 * Gson-mapped extras of a tapped JPush notification, read by FcJpushReceiver to choose the target.
 */
package com.zenbefen.android.app.yanjiang;

import com.google.gson.annotations.SerializedName;

public class JpushExtras {
    @SerializedName("wwwFolder")
    public String wwwFolder;
    @SerializedName("h5url")
    public String h5url;
    @SerializedName("content")
    public String content;


    /**
     * Selects the native branch, which starts the class named by src.
     */
    @SerializedName("native")
    public boolean nativeB;
    @SerializedName("src")
    public String src;
    @SerializedName("paramStr")
    public String paramStr;

}
