// Stand-in for the JPush SDK's string helper (the SDK runtime can't be had here).
package cn.jpush.android.util;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
