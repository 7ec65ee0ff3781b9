/* Stand-in for the statistics SDK (a statistics service, not rebuilt): keeps what it was started with. */
package com.example.sdk2.statisticssdk;

import android.content.Context;

public class Statistics2MainInit {
    public static void SDKInit(Context context, String areaId, String versionName, String netType, String channel) {
        context.getSharedPreferences("statistics2", Context.MODE_PRIVATE).edit()
                .putString("area_id", areaId)
                .putString("version_name", versionName)
                .putString("net_type", netType)
                .putString("channel", channel)
                .apply();
    }
}
