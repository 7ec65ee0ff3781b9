/* Stand-in for the maker's social sign-in kit: QQ settings (sign-in service, not rebuilt). */
package com.ixnevex.android.easysocial.qq;

public class QQConfig {
    public final String appId;
    public final String scope;

    public QQConfig(String appId, String scope) {
        this.appId = appId;
        this.scope = scope;
    }
}
