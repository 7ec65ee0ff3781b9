/* Stand-in for the maker's social sign-in kit: WeChat settings (sign-in service, not rebuilt). */
package com.ixnevex.android.easysocial.wechat;

public class WxConfig {
    public final String appId;
    public final String secret;
    public final String scope;

    public WxConfig(String appId, String secret, String scope) {
        this.appId = appId;
        this.secret = secret;
        this.scope = scope;
    }
}
