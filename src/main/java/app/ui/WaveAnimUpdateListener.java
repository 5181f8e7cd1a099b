/*
 * Per-frame animator callback that moves every EqualizerView bar one speed step, then invalidates
 * the view so it redraws with the new heights.
 */
package app.ui;

import android.animation.ValueAnimator;

import java.util.Random;

public final class WaveAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final EqualizerView equalizer;

    public WaveAnimUpdateListener(EqualizerView equalizerView) {
        this.equalizer = equalizerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        EqualizerView equalizerView = this.equalizer;
        // Each bar rises to a fixed share of the view height, then falls back and restarts with a new random speed.
        for (EqualizerView.Bar bar : equalizerView.bars) {
            if (bar.rising) {
                bar.height += bar.speed;
                // The peak is 24% of the view height, e.g. 48px for a 200px view; a bar can pass
                // it by up to one step before turning.
                if (bar.height >= (equalizerView.getHeight() * 12) / 50.0f) {
                    bar.rising = false;
                }
            } else {
                bar.height -= bar.speed;
                if (bar.height <= 0.0f) {
                    bar.height = 0.0f;
                    bar.rising = true;
                    // The new speed is 0.3 to 0.9 in steps of 0.1.
                    bar.speed = 0.3f + (new Random().nextInt(7) / 10.0f);
                }
            }
        }
        equalizerView.invalidate();
    }
}
