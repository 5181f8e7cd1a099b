/*
 * Animates six vertical bars in a gradient stroke, with sizes scaled from the smaller screen
 * dimension. A looping ValueAnimator delivers each frame to WaveAnimUpdateListener. onDraw draws
 * each bar as a line centred vertically, reading each Bar's current height.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import app.island3.UiUtils;

public final class EqualizerView extends View {
    private static final int NUM_BARS = 6;
    public final Bar[] bars = new Bar[NUM_BARS];
    public final ValueAnimator animator;
    public final Paint barPaint;
    public final float barGap;

    public EqualizerView(Context context) {
        super(context);
        float minDimensionPx = UiUtils.getScreenMinDimension(context);
        // Bar height limit is 8.7% and gap is 0.3% of the smaller screen dimension. With 1000 px
        // these are 87 and 3.
        int maxBarHeight = (int) (8.7f * minDimensionPx / 100f);
        barGap = 0.3f * minDimensionPx / 100f;
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient runs diagonally from the origin to (maxBarHeight, maxBarHeight) and is
        // clamped beyond that point.
        barPaint.setShader(new LinearGradient(0, 0, maxBarHeight, maxBarHeight, new int[]{Color.parseColor("#fdbbfb"), Color.parseColor("#fc9bfc")}, null, Shader.TileMode.CLAMP));
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(0.75f * minDimensionPx / 100f);
        for (int i = 0; i < NUM_BARS; i++) {
            bars[i] = new Bar(maxBarHeight);
        }
        // The animator loops 0 to 1 every 2 seconds with no easing and never ends on its own.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000L);
        animator.addUpdateListener(new WaveAnimUpdateListener(this));
    }
    /**
     * The isRunning checks make repeated stop or start calls harmless instead of restarting the
     * cycle.
     */
    public void stopAnimation() {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }
    public void startAnimation() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first bar is placed two gaps plus half a stroke from the left so its round cap stays
        // inside the view. Each later bar steps by one gap plus one stroke width.
        float xPos = barGap * 2 + barPaint.getStrokeWidth() / 2;
        for (Bar bar : bars) {
            // Each bar extends bar.height above and below the centre, so its drawn length is twice
            // its height plus the caps.
            canvas.drawLine(xPos, getHeight() / 2f - bar.height, xPos, getHeight() / 2f + bar.height, barPaint);
            xPos += barGap + barPaint.getStrokeWidth();
        }
    }

    public final class Bar {
        public boolean rising;
        public float height;
        public float speed;

        public Bar(int maxSize) {
            Random random = new Random();
            rising = random.nextBoolean();
            // The starting height is below maxSize * 12 / 50 in integer math, so 87 gives a bound
            // of 20 and heights 0 to 19. maxSize must be at least 5, otherwise the bound is 0 and
            // nextInt throws.
            height = random.nextInt(maxSize * 12 / 50);
            float baseSpeed = 3 / 10f;
            // Speed is 0.3 plus 0 to 6 tenths, so it ranges from 0.3 to 0.9 in steps of 0.1.
            speed = baseSpeed + random.nextInt(7) / 10f;
        }
    }
}
