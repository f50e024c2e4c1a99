// Stand-in for the JPush SDK's download message entity (the SDK runtime can't be had here).
package cn.jpush.android.data;

public class i extends c {
    public String K;
    /** Path of the downloaded file. */
    public String P;
}
