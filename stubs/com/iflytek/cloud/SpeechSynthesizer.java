// Stand-in for iFlytek MSC's SpeechSynthesizer (not served; the real one needs libmsc.so and the cloud): keeps,
// in order, every text it was asked to speak (getSpokenTexts) and reports to the SynthesizerListener.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    private static SpeechSynthesizer synthesizer;

    private final Map<String, String> parameters = new HashMap<>();
    private final List<String> spokenTexts = new ArrayList<>();
    private boolean ready;

    /** One synthesizer per process; it becomes ready, and tells the listener, on the next main-loop turn. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        final SpeechSynthesizer created = synthesizer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                created.ready = true;
                if (listener != null) {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            }
        });
        return created;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Speaks text (an empty text says nothing); before onInit it refuses with ERROR_ENGINE_NOT_READY. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!ready) {
            if (listener != null) {
                listener.onCompleted(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_READY, "synthesizer not initialised"));
            }
            return ErrorCode.ERROR_ENGINE_NOT_READY;
        }
        // No audio is played, and both callbacks run on the caller's thread before this returns;
        // MSC's synthesizer plays the text and reports completion later.
        if (listener != null) {
            listener.onSpeakBegin();
        }
        if (text != null && !text.isEmpty()) {
            synchronized (spokenTexts) {
                spokenTexts.add(text);
            }
            if (Setting.showLog) {
                Log.d(TAG, "speak [" + parameters.get(SpeechConstant.VOICE_NAME) + "] " + text);
            }
        }
        if (listener != null) {
            listener.onCompleted(null);
        }
        return ErrorCode.SUCCESS;
    }

    /** The texts spoken so far, oldest first. */
    public List<String> getSpokenTexts() {
        synchronized (spokenTexts) {
            return new ArrayList<>(spokenTexts);
        }
    }
}
