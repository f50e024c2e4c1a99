// Stand-in for iFlytek MSC's ErrorCode (not served): the result codes of the speech stand-ins.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** startSpeaking was called before the synthesizer reported onInit. */
    public static final int ERROR_ENGINE_NOT_READY = 1;
}
