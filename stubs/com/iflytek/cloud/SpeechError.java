// Stand-in for iFlytek MSC's SpeechError (not served): the error a SynthesizerListener is told about.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        // The error code is dropped, so unlike MSC's SpeechError it cannot be read back from the
        // exception.
        super(description);
    }
}
