/*
 * Lets the user cancel an order by choosing one of five reason rows and tapping the cancel button;
 * the fifth row also shows a text field for a typed reason. Row taps only update the checkboxes
 * and the shared textReason field, which quxiao later sends with the order id taken from the
 * launch Intent. On a SUCCESS reply, processCancel posts a close command on the event bus and
 * finishes this screen.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.AppCommond;
import com.bradetix.and.driverside.view.MainActivity;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CancelActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_tv_right)
    TextView actionbarTvRight;
    @BindView(R.id.v_gap_line)
    View vGapLine;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbarAl;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.al_1)
    AutoLinearLayout al1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.al_2)
    AutoLinearLayout al2;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.al_3)
    AutoLinearLayout al3;
    @BindView(R.id.cb_4)
    CheckBox cb4;
    @BindView(R.id.al_4)
    AutoLinearLayout al4;
    @BindView(R.id.cb_5)
    CheckBox cb5;
    @BindView(R.id.al_5)
    AutoLinearLayout al5;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bt_cancel_order)
    Button btCancelOrder;

    /**
     * Replaced in init by the "OrderId" extra; if that extra is absent, getStringExtra returns
     * null and null is sent.
     */
    String orderID = "";

    /**
     * Reason sent with the cancel request. It starts equal to the first row's text, so tapping
     * cancel before any row still sends that reason.
     */
    String textReason = "与客户协商一致取消订单";

    String panduan = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_cancel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fields must be bound before the following lines use actionbarTvTitle and etReason.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        actionbarTvTitle.setText("销单");
        // Hidden at start so quxiao keeps the preset reason until the fifth row is picked.
        etReason.setVisibility(View.GONE);
        orderID = intent.getStringExtra("OrderId");


    }

    @Override
    protected void setData() {

    }

    /**
     * Sends the current reason with the fixed type "2". Only a SUCCESS return code goes on to
     * processCancel; any other code just shows the server's message and leaves the screen open.
     */
    void quxiao() {

        // The free-text reason is only used when "other reason" is selected
        if (etReason.getVisibility() == View.VISIBLE) {
            // Typed text replaces the preset label, even when it is empty.
            textReason = etReason.getText().toString();
        }

        UserNetWorks.getMapQuXiao(orderID, textReason, "2", new Subscriber<CodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network failure is only printed; the screen stays open, so the user can tap
                // cancel again.
                e.printStackTrace();
            }

            @Override
            public void onNext(CodeBean codeBean) {
                if (codeBean.getReturn_code().equals("SUCCESS")) {
                    JUtils.Toast(codeBean.getReturn_msg());
                    processCancel();
                } else {
                    JUtils.Toast(codeBean.getReturn_msg());
                }
            }
        });

    }


    /**
     * Each row handler calls this first, so exactly one box ends checked. For example, tapping row
     * 5 then row 1 leaves only cb1 checked and the text field hidden.
     */
    void unCheck() {
        cb1.setChecked(false);
        cb2.setChecked(false);
        cb3.setChecked(false);
        cb4.setChecked(false);
        cb5.setChecked(false);
        etReason.setVisibility(View.GONE);
    }


    /**
     * One handler for all nine wired views, dispatched on the view id. The title and right-hand
     * action bar text match no case, so tapping them does nothing.
     */
    @OnClick({R.id.al_1, R.id.al_2, R.id.al_3, R.id.al_4, R.id.al_5, R.id.actionbar_iv_back, R.id.actionbar_tv_title, R.id.actionbar_tv_right, R.id.bt_cancel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;

            case R.id.al_1:
                unCheck();
                cb1.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "与客户协商一致取消订单";
                break;
            case R.id.al_2:
                unCheck();
                cb2.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "客户呼叫多人，只用先到司机";
                break;
            case R.id.al_3:
                unCheck();
                cb3.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "客户拒接电话";
                break;
            case R.id.al_4:
                unCheck();
                cb4.setChecked(true);
                etReason.setVisibility(View.GONE);
                textReason = "客户单方面取消";
                break;
            case R.id.al_5:
                unCheck();
                cb5.setChecked(true);
                // Only this row shows the text field, which makes quxiao read the typed text
                // instead of this label.
                etReason.setVisibility(View.VISIBLE);
                textReason = "其他原因";
                break;
            case R.id.bt_cancel_order:
                quxiao();
                break;
        }
    }


    // Asks MainActivity to close itself via the event bus, then closes this screen
    void processCancel() {
        AppCommond appCommond = new AppCommond.Builder()
                .setOpration(AppCommond.CLOSE_ACTIVITY)
                .setRequestcloseAcname(MainActivity.class.getSimpleName())
                .build();
        EventBus.getDefault().post(appCommond);
        finish();
    }

}
