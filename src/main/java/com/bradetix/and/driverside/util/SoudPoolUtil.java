/*
 * Singleton that preloads two raw sounds into a SoundPool and plays them on the music stream at a
 * volume fixed when the instance is created. getInstance builds the instance on the first call.
 * Later calls ignore their context argument and return the same instance. Keys 1 and 2 in
 * soundPoolMap hold the pool's ids for the online and offline sounds.
 */
package com.bradetix.and.driverside.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bradetix.and.driverside.R;

import java.util.HashMap;

 class SoudPoolUtil {


    private static SoudPoolUtil ourInstance;
     private SoudPoolUtil(Context context) {
         this.context = context;
         AudioManager am = (AudioManager) context
                 .getSystemService(Context.AUDIO_SERVICE);// 实例化AudioManager对象
         soundPoolMap.put(1, soundPool.load(context, R.raw.onlinevoice, 1));
         soundPoolMap.put(2, soundPool.load(context, R.raw.offlinevoice, 2));

         // 得到当前音量
         streamVolumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
         // 得到最大音量
         streamVolumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         // Both operands are floats, so this is a real ratio: current 6 of max 15 gives 0.4. Later
         // changes to the system volume are not picked up.
         volume = streamVolumeCurrent / streamVolumeMax;

     }


     HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
     Context context;
     private float streamVolumeCurrent,streamVolumeMax, volume;
     SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);;

     static SoudPoolUtil getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new SoudPoolUtil(context);
        }
        return ourInstance;
    }


    public void playOnlineSound(){
        soundPool.play(soundPoolMap.get(1), volume, volume, 1, 0, 1f);
    }

    public void playOfflineSound(){
        soundPool.play(soundPoolMap.get(2), volume, volume, 1, 0, 1f);

    }


}
