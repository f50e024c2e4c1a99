/*
 * Shared string keys for the voice-broadcast switch, the websocket-started marker and the code and
 * help tags.
 */
package com.bradetix.and.driverside;

public class SPConstants {

    public static String VOICE_ENABLE = "VOICE_ENABLE"; //是否允许自动播报语音


    public static final String CODE_TAG = "code_tag";
    public static final String HELP_TAG = "help_tag";
    public static String WEBSOCKET_STARTED = "WEBSOCKET_STARTED"; //websocket连接开始得标识
}
