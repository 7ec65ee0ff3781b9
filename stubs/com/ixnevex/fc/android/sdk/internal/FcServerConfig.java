/* Stand-in for the maker's fc SDK social sign-in settings. */
package com.ixnevex.fc.android.sdk.internal;

import com.ixnevex.android.easysocial.qq.QQConfig;
import com.ixnevex.android.easysocial.wechat.WxConfig;
import com.ixnevex.android.easysocial.weibo.WbConfig;

public class FcServerConfig {
    public static WxConfig WX_CONFIG;
    public static WbConfig WEIBO_CONFIG;
    public static QQConfig QQ_CONFIG;
}
