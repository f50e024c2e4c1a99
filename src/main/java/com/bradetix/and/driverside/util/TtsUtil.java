/*
 * Wraps one iFlytek cloud speech synthesizer that is configured once in the constructor. It speaks
 * text on request unless the VOICE_ENABLE preference is false. The last accepted text is kept in a
 * static field, so onInit, the synthesizer's init callback, can speak it once initialisation
 * succeeds.
 */
package com.bradetix.and.driverside.util;

import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.SPConstants;

public class TtsUtil implements InitListener {
    private static  String TAG = TtsUtil.class.getSimpleName();
    private SpeechSynthesizer mTts;
    private static  String words = "";

    public static TtsUtil getInstance() {
        return ourInstance;
    }

    /**
     * Created eagerly when the class loads, so App.getInstance() must already return the
     * application before TtsUtil is first used.
     */
    private static final TtsUtil ourInstance = new TtsUtil();

    private TtsUtil() {
        mTts = SpeechSynthesizer.createSynthesizer(App.getInstance(),this);
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        // 设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        // 设置语速
        mTts.setParameter(SpeechConstant.SPEED, "50");
        // 设置音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        // 设置音量
        mTts.setParameter(SpeechConstant.VOLUME, "50");
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/tts.wav");
    }

    public void startSpeaking(String str){
        // Speech stays on until the preference is stored as false. A disabled call returns before
        // words is updated.
        boolean enableSpeak = JUtils.getSharedPreference().getBoolean(SPConstants.VOICE_ENABLE,true);
        Log.d(TAG, "enableSpeak"+enableSpeak);
        if(!enableSpeak){
            return;
        }
        words = str;
        if (mTts != null) {
            mTts.startSpeaking(str, null);
        }
    }


    @Override
    public final void onInit(int code) {
        // On failure the text is only logged and nothing is spoken.
        if (code != ErrorCode.SUCCESS) {
            Log.d(TAG, "失败 InitListener init() code = " + code);
        } else {
            // 初始化成功，播报初始化前记下的文字
            mTts.startSpeaking(words, null);
        }
    }
}
