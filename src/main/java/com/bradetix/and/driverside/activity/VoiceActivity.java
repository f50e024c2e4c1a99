/*
 * Binds one Switch to a boolean preference. setData reads SPConstants.VOICE_ENABLE into the
 * switch, then attaches a listener that writes each change back.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.SPConstants;
import com.bradetix.and.driverside.view.base.BaseActivity;

/**
 * Turns the voice announcements on or off: writes SPConstants.VOICE_ENABLE, which TtsUtil reads
 * (default on).
 */
public class VoiceActivity extends BaseActivity {

    Switch voiceSwitch;

    @Override
    protected int getLayout() {
        return R.layout.activity_voice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        voiceSwitch = (Switch) findViewById(R.id.voice_Switch);
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setData() {
        // The listener is attached only after setChecked, so showing the stored value does not
        // write it back again.
        voiceSwitch.setChecked(JUtils.getSharedPreference().getBoolean(SPConstants.VOICE_ENABLE, true));
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so a read right after this one sees the new setting.
                JUtils.getSharedPreference().edit().putBoolean(SPConstants.VOICE_ENABLE, isChecked).apply();
            }
        });
    }
}
