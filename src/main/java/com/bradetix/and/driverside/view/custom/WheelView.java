package com.bradetix.and.driverside.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows offset rows above and below the selected row, with two lines around
 * the selected one. When a scroll or fling stops, the list snaps to the nearest item, which
 * becomes the selection and is reported to the listener. The misspelled method names are the
 * ones the callers use.
 */
public class WheelView extends ScrollView {

    private static final int CHECK_MS = 50;

    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    /**
     * -1 means no position has been seen yet, so the first check always waits one more round.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener onWheelViewListener;

    // Runs after a touch ends and repeats until the scroll stops, then snaps and selects.
    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Polls every CHECK_MS while the position is still changing, for example during a
            // fling.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, CHECK_MS);
                return;
            }
            lastScrollY = -1;
            if (itemHeight == 0 || items.isEmpty()) return;
            // Rounds to the nearest item: with 100 px rows, scrollY 249 gives index 2 and 251
            // gives 3. The index is capped at the last item.
            int index = Math.min(items.size() - 1, Math.round(y / (float) itemHeight));
            // Because of the leading blank rows, a scroll of index * itemHeight puts that item in
            // the middle row.
            smoothScrollTo(0, index * itemHeight);
            selectedIndex = index;
            onSeletedCallBack();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Ensures onDraw runs, so the selection lines are drawn.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes one child, so all rows go into this container.
        addView(container);
        linePaint.setColor(Color.parseColor("#83CDE6"));
        linePaint.setStrokeWidth(2);
    }

    /** Number of rows shown above and below the selected row. */
    public void setOffset(int offset) {
        // Takes effect at the next setItems, which adds the blank rows, and at the next measure.
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // Blank rows before and after the items let the first and last item reach the middle.
        for (int i = 0; i < offset; i++) container.addView(createRow(""));
        for (String item : items) container.addView(createRow(item));
        for (int i = 0; i < offset; i++) container.addView(createRow(""));
        // Selection goes back to the first item without a callback; the scroll position is left as
        // it was.
        selectedIndex = 0;
        refreshColors();
        requestLayout();
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // The row height is measured from the first row made and never remeasured, so every row
        // must keep this same layout.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /** Selects the item at position without notifying the listener. */
    public void setSeletion(final int position) {
        // position must be a valid item index, or getSeletedItem fails later.
        selectedIndex = position;
        refreshColors();
        // Posted so the scroll runs after the rows are laid out; before that the scroll range
        // would still be empty.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    /** The selected item, or "" when the wheel has no items. */
    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /** Reports the current selection to the listener. */
    public void onSeletedCallBack() {
        refreshColors();
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            // Child indexes include the leading blank rows, hence selectedIndex + offset.
            tv.setTextColor(i == selectedIndex + offset ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 2 * offset + 1 rows: offset 1 and 60 px rows give 180 px,
        // whatever the parent asks. Before any row exists it is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A new touch end restarts the poll, so two polls never run at once.
            removeCallbacks(scrollCheck);
            lastScrollY = -1;
            postDelayed(scrollCheck, CHECK_MS);
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas coordinates include the scroll, so adding scrollY keeps the lines fixed around
        // the middle row on screen.
        float top = getScrollY() + offset * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
