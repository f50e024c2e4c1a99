// Stand-in for the JPush protocol's message request (the push server can't be had here).
package cn.jpush.protocol.common.request;

public class MessageRequest {
    public MessageRequest(long sequence, String sdkVersion, String content) {
    }
}
