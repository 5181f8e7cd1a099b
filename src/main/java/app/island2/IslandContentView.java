/*
 * Builds a pill-shaped island layout: a horizontal row on each side, with a BlendLayout behind
 * them whose edges move when its relative-layout rules are swapped. Adding left views plays an
 * entrance that spreads the center over both rows and slides the rows in. Clearing the views, or
 * finding the left row empty, pulls the center back onto a narrow anchor in the middle. The owner
 * sets slideDistance and autoHide, which decide how far the rows slide and whether the collapsed
 * center fades out. The LayoutTransition animates each width change that a rule swap causes.
 */
package app.island2;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.BlendLayout;

@SuppressLint("ResourceType")
public final class IslandContentView extends RelativeLayout {
    /**
     * Target for the collapsed center: a full-height view held at the horizontal middle, whose
     * width becomes the center's width when nothing is shown on the left.
     */
    public final View anchor;
    public final LinearLayout rightContainer;
    public final LinearLayout leftContainer;
    public final BlendLayout centerView;
    /**
     * When true, collapsing the center also fades it to zero alpha over 400 ms.
     */
    public boolean autoHide;
    /**
     * Pixels each row is offset before it slides into place during the entrance.
     */
    public int slideDistance;

    public IslandContentView(Context context) {
        super(context);

        // CHANGING transitions animate the center's bounds whenever its rules are swapped, so it
        // does not jump.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        this.setLayoutTransition(transition);

        this.anchor = new View(context);
        // Fixed ids let the relative rules in this class refer to these children.
        this.anchor.setId(9999);

        LayoutParams anchorParams = new LayoutParams(10, -1);
        anchorParams.addRule(CENTER_HORIZONTAL);
        this.addView(anchor, anchorParams);

        this.leftContainer = new LinearLayout(context);
        this.leftContainer.setId(122);
        this.leftContainer.setOrientation(0);
        this.leftContainer.setGravity(Gravity.CENTER_VERTICAL);

        this.rightContainer = new LinearLayout(context);
        this.rightContainer.setId(123);
        this.rightContainer.setOrientation(0);
        this.rightContainer.setGravity(8388629);

        this.centerView = new BlendLayout(context);
        this.centerView.setId(125);
        this.centerView.setOrientation(0);
        this.centerView.setGravity(8388629);


        // The center is added before the rows so it draws beneath them; its start and end follow
        // the left row's start and the right row's end.
        LayoutParams centerParams = new LayoutParams(-1, -1);
        centerParams.addRule(ALIGN_START, leftContainer.getId());
        centerParams.addRule(ALIGN_END, rightContainer.getId());
        this.addView(this.centerView, centerParams);

        this.addView(leftContainer, -2, -1);

        LayoutParams rightContainerParams = new LayoutParams(-2, -1);
        // The right row hugs the parent's end, so the gap between the rows grows as the island
        // widens.
        rightContainerParams.addRule(ALIGN_PARENT_END);
        this.addView(rightContainer, rightContainerParams);
    }

    /**
     * Only adding left views starts the entrance; views added to the right row alone do not
     * animate.
     */
    public final void addLeftViews(View... views) {
        for (View view : views) {
            this.leftContainer.addView(view, -2, -1);
        }

        this.animateEntrance();

    }

    public final void addRightView(View view, LinearLayout.LayoutParams params) {
        this.rightContainer.addView(view, params);
    }

    public final void addRightViews(View... views) {
        for (View view : views) {
            this.rightContainer.addView(view, -2, -1);
        }

    }

    /**
     * The center collapses afterwards because the left row is now empty, and blending is switched
     * off first.
     */
    public final void clearViews() {
        this.leftContainer.removeAllViews();
        this.rightContainer.removeAllViews();
        this.centerView.removeAllViews();
        this.centerView.setBlend(false);
        this.updateCenterVisibility();
    }

    // Collapses the center view onto the anchor when nothing is shown on the left
    public final void updateCenterVisibility() {
        // When the left row has any child, the rules stay as they are, so the center keeps its
        // spread or right-aligned span.
        if (this.leftContainer.getChildCount() <= 0) {
            LayoutParams params = (LayoutParams) this.centerView.getLayoutParams();
            // START_OF is dropped in case alignCenterRight set it, so only the anchor bounds the
            // center.
            params.removeRule(START_OF);
            params.addRule(ALIGN_START, anchor.getId());
            params.addRule(ALIGN_END, anchor.getId());
            this.centerView.setLayoutParams(params);
            if (this.autoHide) {
                this.centerView.animate().alpha(0.0f).setDuration(400L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
            }
        }

    }

    public final void animateEntrance() {
        showPreview();
        // The right row starts shifted left and the left row shifted right, so both move outward
        // from the middle to rest at zero over 350 ms; for example, slideDistance 60 moves the
        // right row from -60 to 0.
        this.rightContainer.setAlpha(0.0f);
        this.rightContainer.setTranslationX((float) (-this.slideDistance));
        this.rightContainer.animate().alpha(1.0f).translationX(0.0f).setDuration(350L).start();
        this.leftContainer.setAlpha(0.0f);
        this.leftContainer.setTranslationX((float) this.slideDistance);
        this.leftContainer.animate().alpha(1.0f).translationX(0.0f).setDuration(350L).start();

    }

    /**
     * Slider touch-down preview (command 8), also the first step of animateEntrance: spreads the
     * centre over the content's current width at full alpha.
     */
    public final void showPreview() {
        LayoutParams params = (LayoutParams) this.centerView.getLayoutParams();
        // Clearing START_OF leaves ALIGN_END as the only rule on the right edge, since both rules
        // pin that same edge.
        params.removeRule(START_OF);
        params.addRule(ALIGN_START, this.leftContainer.getId());
        params.addRule(ALIGN_END, this.rightContainer.getId());
        this.centerView.setLayoutParams(params);
        this.centerView.animate().alpha(1.0f).setDuration(350L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
    }

    /**
     * Slider release (command 9): collapses the centre again if the island is empty.
     */
    public final void removePreview() {
        updateCenterVisibility();
    }

    /**
     * Variant of showPreview that ends the center where the right row starts rather than at its
     * end, so the right row sits beside the center instead of over it.
     */
    public final void alignCenterRight() {
        LayoutParams params = (LayoutParams) this.centerView.getLayoutParams();
        params.removeRule(ALIGN_END);
        params.addRule(ALIGN_START, this.leftContainer.getId());
        params.addRule(START_OF, this.rightContainer.getId());
        this.centerView.setLayoutParams(params);
        this.centerView.animate().alpha(1.0f).setDuration(350L).setInterpolator(new DecelerateInterpolator(1.0f)).start();
    }

    public BlendLayout getViewCenter() {
        return this.centerView;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }
}
