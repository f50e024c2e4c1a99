/*
 * The touch handler moves thumbOffset, the thumb's left edge in pixels, between 0 and maxOffset.
 * onDraw paints the rounded track, the centred hint and then the thumb at that offset.
 * performClick resets the offset and calls the listener, whether it comes from a full slide or
 * from accessibility.
 */
package com.bradetix.and.driverside.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-confirm bar. The thumb (a circle as tall as the bar) is dragged from the left end; if
 * it is released at the right end the slide counts as a click and the listener's onCompleted
 * runs, otherwise the thumb goes back. performClick (used by accessibility services) completes
 * it directly. The thumb returns to the start after each completion.
 */
public class SliderControlView extends View {

    /**
     * Drawn before the thumb, so the thumb covers the text as it passes.
     */
    private static final String HINT = "向右滑动到达";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private SwitchListener switchListener;
    private float thumbOffset;
    /**
     * Distance from the thumb's left edge to the finger at ACTION_DOWN, which keeps the thumb
     * under the same point of the finger while dragging.
     */
    private float downX;
    private boolean dragging;

    public SliderControlView(Context context) {
        this(context, null);
    }

    public SliderControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        thumbPaint.setColor(Color.parseColor("#FF6347"));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    /**
     * The thumb's diameter equals the view height, so it can travel width minus height; a 600x100
     * view gives 500. A view taller than it is wide gives 0, so any release on the thumb
     * completes.
     */
    private float maxOffset() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                if (event.getX() < thumbOffset || event.getX() > thumbOffset + getHeight()) {
                    return false;
                }
                dragging = true;
                downX = event.getX() - thumbOffset;
                // Stops a scrolling parent from taking over the gesture in the middle of a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                // For example, a touch at x=30 with the thumb at 0 sets downX to 30, and moving to
                // x=230 puts the thumb at 200, clamped to 0..maxOffset.
                thumbOffset = Math.min(maxOffset(), Math.max(0, event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) return false;
                dragging = false;
                thumbOffset = Math.min(maxOffset(), Math.max(0, event.getX() - downX));
                // Only reaching the very end counts: with maxOffset 500, a release at 499 snaps
                // back.
                if (thumbOffset >= maxOffset()) {
                    performClick();
                } else {
                    thumbOffset = 0;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as one a parent takes over, always snaps back without
                // completing.
                dragging = false;
                thumbOffset = 0;
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        // The offset is reset before onCompleted runs, so the listener sees the thumb back at the
        // start.
        super.performClick();
        thumbOffset = 0;
        invalidate();
        if (switchListener != null) {
            switchListener.onCompleted();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float r = h / 2f;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // ascent is negative, so this puts the baseline half the text height below the middle and
        // centres the glyphs vertically.
        float textY = r - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(HINT, getWidth() / 2f, textY, textPaint);
        // The centre sits r to the right of thumbOffset, so at maxOffset the circle touches the
        // right end of the track.
        canvas.drawCircle(thumbOffset + r, r, r, thumbPaint);
    }

    public interface SwitchListener {
        void onCompleted();
    }
}
