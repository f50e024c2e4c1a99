// Stand-in for iFlytek MSC's SynthesizerListener (not served): told when an utterance starts and ends.
package com.iflytek.cloud;

public interface SynthesizerListener {
    void onSpeakBegin();

    /** error is null when the text was spoken. */
    void onCompleted(SpeechError error);
}
