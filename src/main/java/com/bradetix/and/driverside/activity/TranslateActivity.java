/*
 * Guards the SMS request with a picture code drawn on the device. setData draws a random
 * four-digit code as a bitmap, and the send button compares the typed text with it. On a match,
 * sendSms shows a dialog and calls getVerifyCode or getUPMMYZM with the phone and the code. A
 * wrong entry or a FAIL reply draws a fresh code. imageCode is the state shared by drawing and
 * checking, so each redraw also clears the input field.
 */
package com.bradetix.and.driverside.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.view.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

import rx.Subscriber;

/**
 * Asks for an image code before an SMS code is sent to "etphoneNum": registration
 * ("activity"=RegisterActivity, driver type "leibie") or password reset (the other callers).
 * When the SMS is sent it posts an AppCommond naming this class, which makes the calling screen
 * start its resend countdown, and closes.
 */
public class TranslateActivity extends BaseActivity {

    EditText codesEditText;
    ImageView codesImageView;
    Button sendButton;

    /**
     * The code drawn in codesImageView; a tap on the image draws a new one.
     */
    String imageCode;
    String phone;
    String leibie;
    /**
     * Compared with "RegisterActivity" to choose the request; any other value, including a missing
     * extra, takes the password-reset call.
     */
    String activity;

    @Override
    protected int getLayout() {
        return R.layout.activity_translate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        codesEditText = (EditText) findViewById(R.id.codes_EditText);
        codesImageView = (ImageView) findViewById(R.id.codes_ImageView);
        sendButton = (Button) findViewById(R.id.send_Button);
        phone = getIntent().getStringExtra("etphoneNum");
        leibie = getIntent().getStringExtra("leibie");
        activity = getIntent().getStringExtra("activity");
        codesImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawCode();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is trimmed before the exact comparison; for example, " 4821 "
                // matches the code 4821.
                if (!codesEditText.getText().toString().trim().equals(imageCode)) {
                    JUtils.Toast("图片验证码错误");
                    drawCode();
                    return;
                }
                // imageCode is sent rather than the typed text; the two are equal by this point.
                sendSms(imageCode);
            }
        });
    }

    @Override
    protected void setData() {
        drawCode();
    }

    /**
     * Draws a new four-digit code into codesImageView.
     */
    void drawCode() {
        Random random = new Random();
        // nextInt(9000) gives 0 to 8999, so the code runs from 1000 to 9999 and always has four
        // digits with no leading zero.
        imageCode = String.valueOf(1000 + random.nextInt(9000));
        // The canvas is 200 by 88 pixels. Digits start at x 20, 64, 108 and 152, with a baseline y
        // from 56 to 75, so four 48-pixel digits fit.
        Bitmap bitmap = Bitmap.createBitmap(200, 88, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < imageCode.length(); i++) {
            // Each color channel stays below 150, which keeps the digits darker than the light
            // gray background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            canvas.drawText(String.valueOf(imageCode.charAt(i)), 20 + i * 44, 56 + random.nextInt(20), paint);
        }
        codesImageView.setImageBitmap(bitmap);
        // The old entry is cleared because it was typed for the previous code.
        codesEditText.setText("");
    }

    void sendSms(String codes) {
        Subscriber<SmsResponce> subscriber = new Subscriber<SmsResponce>() {
            @Override
            public void onCompleted() {
                dissmisDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dissmisDialog();
                JUtils.Toast("发送失败");
            }

            @Override
            public void onNext(SmsResponce responce) {
                if (responce.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(responce.getReturn_msg());
                    // A name other than their own makes the callers start the countdown.
                    EventBus.getDefault().post(new AppCommond.Builder()
                            .setOpration(AppCommond.CLOSE_ACTIVITY)
                            .setRequestcloseAcname(TranslateActivity.class.getSimpleName())
                            .build());
                    finish();
                } else if (responce.getReturn_code().equals("FAIL")) {
                    JUtils.Toast(responce.getReturn_msg());
                    drawCode();
                }
            }
        };
        // The dialog shows before the call. onCompleted and onError both dismiss it.
        showDialog();
        if ("RegisterActivity".equals(activity)) {
            UserNetWorks.getVerifyCode(phone, leibie, codes, subscriber);
        } else {
            UserNetWorks.getUPMMYZM(phone, codes, subscriber);
        }
    }
}
