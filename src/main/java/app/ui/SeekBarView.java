package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.island3.UiUtils;

public final class SeekBarView extends View {
    /**
     * Radius is 1.3% of the smaller screen dimension. It is the stroke width, the thumb radius and
     * the inset at both track ends.
     */
    public final float radius;
    public final Paint paint;
    public SeekBarListener listener;
    public long position;
    public long max = 100;

    public SeekBarView(Context context) {
        super(context);
        float minDimension = UiUtils.getScreenMinDimension(context);
        radius = minDimension * 1.3f / 100f;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(radius);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }
    public void updatePosition(MotionEvent event) {
        // Touch x is scaled across the inset track and truncated. Width 300, radius 15, max 100
        // and x 150 give 135 * 100 / 270 = 50, clamped to 0 to max.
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
        paint.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(radius, getHeight()/2f, getWidth() - radius, getHeight()/2f, paint);

        // The progress end sits at radius plus the track's usable width times position / max.
        // Position 50 on that track lands at 15 + 135 = 150.
        float progressX = radius + clickableArea * position / max;
        paint.setColor(Color.BLACK);
        canvas.drawLine(radius, getHeight()/2f, progressX, getHeight()/2f, paint);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(progressX, getHeight()/2f, radius, paint);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN notifies the listener before the first position update, MOVE keeps updating, and UP
        // or CANCEL commits the last position.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onTrackingStarted();
                updatePosition(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onProgressCommitted(this, position);
                break;
        }
        // Returning true for all events keeps MOVE and UP arriving at this view.
        return true;
    }
    public void setMax(long max) {
        this.max = max;
        invalidate();
    }
    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }
    public void setPos(long pos) {
        this.position = pos;
        if (position < 0) position = 0;
        else if (position >max) position = max;
        invalidate();
    }
}
