// Stand-in for the JPush SDK's page message entity (the SDK runtime can't be had here).
package cn.jpush.android.data;

public class s extends c {
    public String E;
    /** Intent URI to open. */
    public String I;
}
