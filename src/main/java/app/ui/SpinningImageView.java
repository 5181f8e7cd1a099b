/*
 * Extends ImageView to rotate its drawing about the view's centre by the rotation field. A looping
 * animator sets that angle on each frame through SpinUpdateListener.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public final class SpinningImageView extends ImageView {
    public final ValueAnimator animator;
    public float rotation;

    public SpinningImageView(Context context) {
        super(context);
        // One full turn from 0 to 360 takes 9 seconds at constant speed and repeats endlessly.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(9000L);
        animator.addUpdateListener(new SpinUpdateListener(this));
    }

    /**
     * Pausing keeps the current angle, so the image stays tilted where it stopped.
     */
    public void pauseAnimation() {
        animator.pause();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore limit the rotation to this view's own image drawing.
        canvas.save();
        canvas.rotate(rotation, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
