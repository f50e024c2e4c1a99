// Stand-in for the JPush SDK's message entity base (the SDK runtime can't be had here).
package cn.jpush.android.data;

import java.io.Serializable;

public class c implements Serializable {
    /** Message id. */
    public String c;
    /** Message type. */
    public String o;

    /** Whether this is a download message. */
    public boolean a() {
        return this instanceof i;
    }

    /** Whether this is a page message. */
    public boolean b() {
        return this instanceof s;
    }
}
