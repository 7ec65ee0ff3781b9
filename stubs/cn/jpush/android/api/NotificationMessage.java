/* Stand-in for JPush's notification message (not served). */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationExtras;
}
