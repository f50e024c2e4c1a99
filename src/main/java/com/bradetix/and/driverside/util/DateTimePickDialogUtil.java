/*
 * Builds and shows a dialog that edits a date-time text. dateTimePicKDialog parses initDateTime
 * into a Calendar and seeds the date and time pickers from it. On confirm it rebuilds a Calendar
 * from the pickers, formats it into target and hands it to the listener. Both the cancel button
 * and cancelling the dialog end in onDismiss. The same FORMAT is used for parsing and for output,
 * so text this dialog writes can be read back as the next initial time.
 */
package com.bradetix.and.driverside.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bradetix.and.driverside.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with a date and a time spinner. "确定" writes the picked time into the TextView as
 * "yyyy-MM-dd HH:mm" and passes it to onConfirm; "取消" or back calls onDismiss.
 */
public class DateTimePickDialogUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Activity activity;
    private final String initDateTime;
    private final TextView target;
    private final OnPickerListener listener;

    /**
     * @param initDateTime initial time as "yyyy-MM-dd HH:mm"; null (or unreadable) means now
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime, TextView target, OnPickerListener listener) {
        this.activity = activity;
        this.initDateTime = initDateTime;
        this.target = target;
        this.listener = listener;
    }

    public AlertDialog dateTimePicKDialog() {
        // Starts at now, so a null or unparsable initDateTime leaves the pickers showing the
        // current time.
        Calendar initial = Calendar.getInstance();
        if (initDateTime != null) {
            try {
                // Parsed in the device's time zone, the same zone the pickers and the output
                // format use.
                initial.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(initDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Inflated with no parent because the AlertDialog takes the view once it is set.
        View view = LayoutInflater.from(activity).inflate(R.layout.date_time_picker_dialog, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_time_picker_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.date_time_picker_time);
        // Calendar months are 0-based, as DatePicker expects, so the month passes straight
        // through.
        datePicker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(true);
        // HOUR_OF_DAY runs 0 to 23, which matches the 24-hour view and the HH of FORMAT.
        timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));

        // show() is called inside the builder chain, so the dialog returned is already on screen.
        return new AlertDialog.Builder(activity)
                .setTitle("请选择时间")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // clear drops the seconds and milliseconds that getInstance carries, so
                        // the Calendar handed on is exactly the picked minute.
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        // The text is set before the listener runs, so onConfirm already sees
                        // target updated.
                        target.setText(new SimpleDateFormat(FORMAT, Locale.CHINA).format(picked.getTime()));
                        if (listener != null)
                            listener.onConfirm(picked);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onDismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Pressing back cancels the dialog, and that reaches onDismiss just as the
                    // cancel button does.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null)
                            listener.onDismiss();
                    }
                })
                .show();
    }

    public interface OnPickerListener {
        void onConfirm(Calendar calendar);

        void onDismiss();
    }
}
