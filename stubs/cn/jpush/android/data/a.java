// Stand-in for the JPush SDK's custom message entity (the SDK runtime can't be had here); its id is the inherited c.
package cn.jpush.android.data;

public class a extends c {
    public String content;
    public String extras;
    public boolean h_2;
}
