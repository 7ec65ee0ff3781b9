/*
 * Holds process-wide settings in mutable static fields, together with helpers for the current
 * user's id and mobile number, the request headers, a theme color cached after its first non-zero
 * read, and the head style choice.
 */
package com.ixnevex.matrixnum.config;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.utils.UITools;
import com.pelnelix.ventures.devkit.utils.UUIDUtils;

import java.util.HashMap;

/**
 * 服务器配置
 */
public class ServerConfig {

    /**
     * Read once when the class is initialized, so a base URL set in Config after that point is not
     * seen here.
     */
    public final static String VERSION_URL = Config.getInstance().getBaseUrl();

    //客户区域代码
    public static String areaCode;
    public static final String AES_PASSWORD = "<AES_PASSWORD>";

    //鉴权加密key
    public static final String AUTHORIZATION_KEY = "<AUTHORIZATION_KEY>";


    /**
     * @return 当前用户id
     */
    public static String getUserId(Context context) {
        User user = UserManager.getInstance().getUser();
        // Without a logged-in user the id is the string "0"; the context argument is not used.
        return user != null ? user.getId() : "0";
    }


    public static String getUserMobile() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getMobile() : "";
    }

    /**
     * 请求头
     */
    public static HashMap<String, String> getHeader(Context context) {
        long time = System.currentTimeMillis();

        // The authorization header is the value UITools.parseStrToMd5L32 returns for
        // AUTHORIZATION_KEY plus the time, followed by the time and then the device id; with time
        // T and device id G it reads result(key+T)+T+G, and T and G are also sent as headers of
        // their own.
        String code = UITools.parseStrToMd5L32(AUTHORIZATION_KEY + time);
        //追加终端唯一标示符
        String guid = UUIDUtils.getDeviceUUID(context);
        code = code + time + guid;

        HashMap<String, String> header = new HashMap<>();
        header.put("authorization", code);
        header.put("time", String.valueOf(time));
        header.put("guid", guid);

        return header;

    }

    private static int themeColor;

    //主题色
    public static int getThemeColor(Context context) {
        // 0 marks the color as not yet loaded, so a configured color of 0 is fetched again on
        // every call.
        if (themeColor == 0) {
            themeColor = Config.getInstance().getThemeColor();
        }
        return themeColor;
    }


    //是否展示rv页面的关注
    public static boolean follow_show;

    //是否显示点赞次数 0 不显示 1显示
    public static int showStatistics = 1;

    //是否显示浏览数 0 不显示 1显示
    public static int showScanNum = 1;

    //是否显示推荐数 0 不显示 1显示
    public static int showRecommendNum = 1;

    //是否显示分享图标 0 不显示 1显示
    public static int showShareIcon = 0;

    //是否显示banner
    public static boolean bannerShow;

    //新闻详情标题是否显示分类类型
    public static boolean isShowClassType;

    //是否显示“我要提问”按钮
    public static int showSendQuestion = 0;

    //新闻详情行间距
    public static float textViewLineSpance = 1.0f;

    //是否显示新闻列表 刷新图片样式,1-大图样式，0-一图两文
    public static String imageStyle;

    //搜索框样式（0、渐变色背景白色字 1、白色背景黑色字）
    public static int showSearchBox = 0;

    //是否展示邀请码界面（0不展示，1展示）
    public static int showINVITE = 0;

    //媒体号名称
    public static String matrixNumName = "媒体号";

    public static String mCachePrivatelySite = null;

    //服务器地址
    public static String mHost = "https://media-host.example";

    //新视频点击推荐时长
    public static int recommendSecend;

    public static String AccessKey = null;

    public static String HEAD_STYLE = "";
    public static String HEAD_BACKGROUND = "";

    //判断是否为新版头部
    public static boolean isNewHeadStyle() {
        // Only the exact, case-sensitive string "new" selects the new head; the empty default and
        // null both give false.
        return "new".equals(HEAD_STYLE);
    }

}
