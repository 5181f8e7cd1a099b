/*
 * Copies each frame's animated angle into SpinningImageView.rotation, then invalidates so onDraw
 * redraws at that angle.
 */
package app.ui;

import android.animation.ValueAnimator;

public final class SpinUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinningImageView spinner;

    public SpinUpdateListener(SpinningImageView spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        spinner.rotation = (Float) animator.getAnimatedValue();
        spinner.invalidate();
    }
}
