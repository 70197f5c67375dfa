/*
 * A view that repaints itself every 40 ms. Each onDraw recomputes the square from the current
 * size, paints the shade and outline, advances the scan line and schedules the next redraw;
 * drawViewfinder restarts the line at the top.
 */
package com.teltalia.customer.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: dims everything outside the centred scan square (three quarters
 * of the shorter side, the part of each frame that is decoded), outlines the square and sweeps a
 * line across it while scanning.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY_MS = 40;
    private static final int LINE_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 3 / 4;
        // Example: a 1080x1920 view gives side 810 and a square from (135, 555) to (945, 1365).
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four rectangles cover the top band, the two sides of the square and the bottom band, and
        // none of them overlaps the square.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF00C853);
        canvas.drawRect(frame, paint);

        // The line moves 6 px per frame and wraps at the square's side, so with side 810 one sweep
        // takes 135 frames, about 5.4 s. The check on a zero side avoids a modulo by zero.
        lineOffset = side > 0 ? (lineOffset + LINE_STEP) % side : 0;
        paint.setStrokeWidth(2);
        canvas.drawLine(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset, paint);

        // Only the square is invalidated, since the shaded area does not change between frames.
        postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
    }

    /** Redraws the viewfinder, as when a scan starts. */
    public void drawViewfinder() {
        lineOffset = 0;
        invalidate();
    }
}
