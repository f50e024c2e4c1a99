// Stand-in for the JPush protocol's message request (the push server can't be had here).
package cn.jpush.protocol.common.request;

public class MessageRequest {
    public final long sequence;
    public final String sdkVersion;
    public final String content;

    public MessageRequest(long sequence, String sdkVersion, String content) {
        this.sequence = sequence;
        this.sdkVersion = sdkVersion;
        this.content = content;
    }
}
