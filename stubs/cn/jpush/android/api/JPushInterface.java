/* Stand-in for the JPush push SDK (not served here): compile-only, there is no push service to configure. */
package cn.jpush.android.api;

public class JPushInterface {
    /**
     * Ignored here; JPush applies this notification style.
     */
    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }
}
