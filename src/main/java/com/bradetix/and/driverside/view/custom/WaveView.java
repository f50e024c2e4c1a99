package com.bradetix.and.driverside.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Online indicator: while started, a new circle appears at the centre every SPAWN_MS and grows to
 * the edge of the view over LIFE_MS, fading out as it grows.
 */
public class WaveView extends View {

    private static final long SPAWN_MS = 800;
    private static final long LIFE_MS = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Start times (uptime ms) of the circles on screen.
    private final List<Long> circles = new ArrayList<>();
    private boolean running;

    private final Runnable spawn = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            // Expired circles are also dropped here, in case the view is not being drawn.
            while (!circles.isEmpty() && now - circles.get(0) >= LIFE_MS) {
                circles.remove(0);
            }
            // Start times are added in increasing order, so expired circles are always at the head
            // of the list.
            circles.add(now);
            invalidate();
            // Reschedules itself until stopImmediately or detach removes it.
            postDelayed(this, SPAWN_MS);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        // A second start would add a second spawn loop and double the rate.
        if (running) return;
        running = true;
        post(spawn);
    }

    /** Stops spawning and removes every circle at once, with no fade-out. */
    public void stopImmediately() {
        running = false;
        removeCallbacks(spawn);
        circles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Circles grow to the shorter half-side, so they never pass the view's edge.
        float maxRadius = Math.min(cx, cy);
        long now = SystemClock.uptimeMillis();
        int color = paint.getColor();
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // A circle 1200 ms old has progress 0.5: half the maximum radius and half the alpha.
            float progress = (now - it.next()) / (float) LIFE_MS;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (Color.alpha(color) * (1f - progress)));
            canvas.drawCircle(cx, cy, maxRadius * progress, paint);
        }
        // setAlpha changed the paint's colour, so it is restored; otherwise the base alpha would
        // shrink every frame.
        paint.setColor(color);
        if (!circles.isEmpty()) {
            // Redraws every frame while any circle remains; an empty list ends the loop.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Detaching removed the loop but left running true; removing again before posting
            // keeps a single loop.
            removeCallbacks(spawn);
            post(spawn);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // running is left unchanged, so reattaching resumes spawning.
        removeCallbacks(spawn);
        super.onDetachedFromWindow();
    }
}
