/*
 * Base for the island cards: a black rounded RelativeLayout that starts shrunk to a small pill and
 * fully transparent, then grows out of that pill and back into it. setShow(true) animates to full
 * scale and opacity, and setShow(false) animates back. When the hide ends, DeferredAction type 0
 * hides the view and calls hideResult, so setViewHideResult must come before any hide.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import app.island3.UiUtils;
import app.ui.ActionCallback;

@SuppressLint("WrongConstant")
public class IslandBaseView extends RelativeLayout {
    public final float collapsedScaleX;
    public float collapsedScaleY = 0.0f;
    public ActionCallback hideResult;

    public IslandBaseView(Context context) {
        super(context);
        int screenW = UiUtils.getScreenMinDimension(context);
        setBackground(UiUtils.createRoundedDrawable(-16777216, (screenW * 6.5f) / 100.0f));
        int sidePadding = (int) ((screenW * 2.6f) / 100.0f);
        float containerWidth = screenW - (sidePadding * 2.0f);
        // This is the pill width over the container width. With screenW 1000, sidePadding is 26
        // and the container 948 px. The pill is 2 × 87 + 290 = 464 px, so the scale is about 0.49.
        this.collapsedScaleX = ((((screenW * 8.7f) / 100.0f) * 2.0f) + ((29.0f * screenW) / 100.0f)) / containerWidth;
        // The pivot is at the top centre of a container of that width, so the card shrinks toward
        // the top middle.
        setPivotX(containerWidth / 2.0f);
        setPivotY(0.0f);
        setScaleX(this.collapsedScaleX);
        setScaleY(this.collapsedScaleY);
        setAlpha(0.0f);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The height is known only after layout, so the collapsed Y scale, for a pill 8.7% of
        // screenW tall, is computed once here. Until then it is 0 and the view starts flat.
        if (this.collapsedScaleY == 0.0f) {
            int screenW = UiUtils.getScreenMinDimension(getContext());
            this.collapsedScaleY = ((8.7f * screenW) / 100.0f) / getHeight();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // ACTION_OUTSIDE collapses the view. Every touch is consumed either way.
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            setShow(false);
            return true;
        }
        return true;
    }

    public void setShow(boolean isShow) {
        ViewPropertyAnimator animator;
        if (isShow) {
            setVisibility(VISIBLE);
            animator = animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f)
                    .setDuration(400L).setStartDelay(100L)
                    .setInterpolator(new DecelerateInterpolator(2.0f));
        } else {
            animator = animate().scaleY(this.collapsedScaleY).scaleX(this.collapsedScaleX).alpha(0.0f)
                    .setDuration(300L).setInterpolator(new LinearInterpolator())
                    .withEndAction(new DeferredAction(this, 0));
        }
        animator.start();
    }

    public void setViewHideResult(ActionCallback cb) {
        this.hideResult = cb;
    }
}
