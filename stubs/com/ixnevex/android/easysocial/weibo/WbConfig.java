/* Stand-in for the maker's social sign-in kit: Weibo settings (sign-in service, not rebuilt). */
package com.ixnevex.android.easysocial.weibo;

public class WbConfig {
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    public WbConfig(String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
