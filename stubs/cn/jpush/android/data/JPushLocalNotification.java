// Stand-in for the JPush SDK's local notification entity (the SDK runtime can't be had here).
package cn.jpush.android.data;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {
    public long id;
    public String title;
    public String content;
    /** When it is due, in milliseconds since the epoch. */
    public long when;
}
