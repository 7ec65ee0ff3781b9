/* Stand-in for JPush's custom (in-app) message (not served). */
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
