/*
 * Draws a horizontal seek track in a settable color and maps touches to a position from 0 to max.
 * It reports changes and the final value to a SeekBarListener. The dragging flag links touch
 * handling to drawing: the thumb appears only mid-drag, and setPos ignores outside updates while
 * the finger is down.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.island3.UiUtils;

public final class ColorSeekBarView extends View {
    /**
     * Radius is 1.3% of the smaller screen dimension. It serves as stroke width, thumb radius and
     * the inset of both track ends.
     */
    public final float radius;
    public final Paint paint;
    public SeekBarListener listener;
    public long position;
    public long max = 100;
    /**
     * Opaque white until setColor is called.
     */
    public int color = -1;
    public boolean dragging;

    public ColorSeekBarView(Context context) {
        super(context);
        float minDimension = UiUtils.getScreenMinDimension(context);
        radius = minDimension * 1.3f / 100f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(radius);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }
    public void updatePosition(MotionEvent event) {
        // The touch x is mapped across the inset track. With width 200, radius 10, max 100 and x
        // 110, the result is 100 * 100 / 180 = 55.5, which truncates to 55. Touches past either
        // end clamp to max or 0.
        position = (int) ((event.getX() - radius) * max / (getWidth() - radius *2));
        if (position > max) position = max;
        else if (position < 0) position = 0;
        if (listener != null) listener.onProgressChanged(this, position);
        invalidate();
    }
    public long getMax() {
        return max;
    }
    public long getPos() {
        return position;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float clickableArea = getWidth() - 2 * radius;

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#343434"));
        canvas.drawLine(radius, getHeight()/2f, getWidth() - radius, getHeight()/2f, paint);

        // With width 200, radius 10 and position 55, the progress end sits at 10 + 180 * 55 / 100
        // = 109.
        float progressX = radius + clickableArea * position / max;
        paint.setColor(this.color);
        canvas.drawLine(radius, getHeight()/2f, progressX, getHeight()/2f, paint);

        // The thumb is only drawn while the user drags.
        if (dragging) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(progressX, getHeight() / 2f, radius, paint);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN sets dragging before updatePosition so the first redraw already shows the thumb. UP
        // and CANCEL clear it and commit the last position.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onTrackingStarted();
                dragging = true;
                updatePosition(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (listener != null) listener.onProgressCommitted(this, position);
                break;
        }
        // Returning true for every event keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
    public void setMax(long max) {
        this.max = max;
        invalidate();
    }
    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }
    public void setPos(long pos) {
        // While the user drags, external updates are dropped so they can't move the thumb away
        // from the finger.
        if (dragging) return;
        this.position = pos;
        if (position < 0) position = 0;
        else if (position >max) position = max;
        invalidate();
    }
}
