// Stand-in for the JPush SDK's short-named string test (the SDK runtime can't be had here).
package cn.jpush.android.util;

public final class ao {
    /** Whether the text is null or empty. */
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
