// Stand-in for the JPush SDK's custom message entity (the SDK runtime can't be had here).
package cn.jpush.android.data;

public class a {
    public String messageId;
    public String content;
    public String extras;
    public boolean h_2;
}
