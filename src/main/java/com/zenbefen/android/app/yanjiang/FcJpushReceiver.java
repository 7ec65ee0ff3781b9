/*
 * Handles JPush callbacks: a tapped notification is routed to an H5 web page or to a native
 * activity or fragment named in its extras, and a custom in-app message is shown by
 * MessageDialogActivity. Targets get FLAG_ACTIVITY_NEW_TASK because the receiver's context is not
 * an activity.
 */
package com.zenbefen.android.app.yanjiang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;

public class FcJpushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.d("info", "===推送内容==" + new Gson().toJson(notificationMessage));
        try {
            String notificationExtras = notificationMessage.notificationExtras;
            if (!TextUtils.isEmpty(notificationExtras)) {
                Gson gson = new Gson();
                // fromJson can return null (for example for the text null), hence the check;
                // malformed JSON throws into the outer catch.
                JpushExtras jpushExtras = gson.fromJson(notificationExtras, JpushExtras.class);
                if (jpushExtras != null) {
                    boolean isNative = jpushExtras.nativeB;
                    if (!isNative) { //外链
                        // h5url wins; src is used only when h5url is null or empty.
                        String url = TextUtils.isEmpty(jpushExtras.h5url) ? jpushExtras.src : jpushExtras.h5url;
                        JsonObject jsonObject = new JsonObject();
                        // The H5 page gets paramStr as {"pic_type":1,"h5url":url,"ext_url":1}.
                        jsonObject.addProperty("pic_type", 1);
                        jsonObject.addProperty("h5url", url);
                        jsonObject.addProperty("ext_url", 1);
                        try {
                            String src = "com.pelnelix.ventures.tm_qing_news.web.H5Activity";
                            Class c = Class.forName(src);
                            Intent intent = new Intent(context, c);
                            intent.putExtra("paramStr", jsonObject.toString());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else { //原生
                        // Resolved before the Activity/Fragment test, so an unknown class name
                        // throws into the outer catch and neither branch runs.
                        Class c = Class.forName(jpushExtras.src);
                        String paramStr = jpushExtras.paramStr;
                        // Every backslash is removed, so {\"id\":\"3\"} becomes {"id":"3"} before
                        // it is passed on.
                        paramStr = paramStr.replace("\\", "");
                        // Tested by substring in this order: a name with both words opens as an
                        // activity, and one with neither word opens nothing.
                        if (jpushExtras.src.contains("Activity")) {
                            Intent intent = new Intent(context, c);
                            intent.putExtra("paramStr", paramStr);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (jpushExtras.src.contains("Fragment")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("paramStr", paramStr);
                            // The fragment is hosted in WrapActivity with a null title and false
                            // in the slot MessageDialogActivity fills from showTitle.
                            WrapActivity.start(context, null, jpushExtras.src, bundle, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Intent intent = new Intent(context, MessageDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", customMessage.extra);
        context.startActivity(intent);
    }
}
