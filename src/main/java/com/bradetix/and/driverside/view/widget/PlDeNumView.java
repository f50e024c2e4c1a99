/*
 * Provides a number field between minus and plus buttons. The inflated layout supplies the three
 * views, the buttons rewrite the field's text, and each text change, typed or from a button,
 * passes through afterTextChanged to the optional NumChangeListener. The field holds at most three
 * digits and its selection action menu is blocked.
 */
package com.bradetix.and.driverside.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradetix.and.driverside.R;

/**
 * 一个自定义加减控件。
 */
public class PlDeNumView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private EditText numEt;
    private ImageView decrease;
    private ImageView plus;
    /**
     * The plus button caps at the smaller of this and 999, so the default 9999 leaves the cap at
     * 999; setMaxNum does not change the value already shown.
     */
    private int maxNum = 9999;
    private Context context;
    private NumChangeListener numChangeListener;

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }


    public PlDeNumView(Context context) {
        super(context);
        this.context = context;
        init();

    }

    public PlDeNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PlDeNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();

    }

    private void init() {
        View view = View.inflate(context, R.layout.pluse_decrease_num, null);
        decrease = (ImageView) view.findViewById(R.id.decrease);
        decrease.setOnClickListener(this);
        plus = (ImageView) view.findViewById(R.id.plus);
        plus.setOnClickListener(this);
        numEt = (EditText) view.findViewById(R.id.num);
        numEt.addTextChangedListener(this);
        // Three characters allow values up to 999, which is why onClick also caps at 999.
        numEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        numEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This setText fires afterTextChanged, but no listener can be set yet during construction,
        // so nothing is reported.
        numEt.setText("0");

        numEt.setLongClickable(true);
        numEt.setCursorVisible(true);
        // Returning false from onCreateActionMode stops the selection action mode from starting,
        // so no cut, copy or paste menu appears and text enters only by typing or through the
        // buttons and setText.
        numEt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });

        // The inflated tree was created without a parent and is attached here as a child of this
        // layout.
        addView(view);

    }

    /**
     * 设置数量
     */
    public void setText(String num) {
        numEt.setText(num);
    }

    /**
     * 获得数量
     */
    public String getText() {
        return numEt.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String num = numEt.getText().toString();
        // An empty field counts as 0, so a tap after clearing the text still works.
        if (StringUtils.isEmpty(num))
            num = "0";
        switch (id) {
            case R.id.decrease:
                int selectNum = Integer.parseInt(num);
                // Decreases by one, never below 0: 5 gives 4, 1 gives 0 and 0 stays 0.
                selectNum = selectNum > 1 ? selectNum - 1 : 0;
                numEt.setText("" + selectNum);
                break;
            case R.id.plus:
                // With the default maxNum of 9999 the cap is 999: 998 becomes 999 and 999 stays
                // 999; with maxNum 5, 5 stays 5.
                int goodNum = Integer.parseInt(num);
                // Adds one up to maxNum, and never past the 3 digits the field holds.
                goodNum = goodNum < Math.min(maxNum, 999) ? goodNum + 1 : Math.min(maxNum, 999);
                numEt.setText("" + goodNum);
                break;
            default:
                break;

        }
    }

    public void setOnNumChangeListener(NumChangeListener listener) {
        this.numChangeListener = listener;
    }

    public interface NumChangeListener {
        void onNumChanged(int num);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = numEt.getText().toString().length();
        // An empty field reports 0; other text is parsed, and any value below 1 is reported as 0.
        int num = length > 0 ? Integer.parseInt(numEt.getText().toString()) : 0;
        num = num >= 1 ? num : 0;
        // The listener gets the number on each text change, including those made by the buttons
        // and setText.
        if (numChangeListener != null)
            numChangeListener.onNumChanged(num);

    }

}
