/*
 * Animated on/off switch made of two stacked backgrounds and a thumb. The state is drawn as the
 * alpha of the two backgrounds plus the thumb's horizontal offset. Taps go through
 * SwitchToggleClickListener, which animates the switch and later calls statusCallback; setStatus
 * changes the look at once and calls nothing.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentenix.iphonepro.ios.R;

public final class ToggleSwitchView extends RelativeLayout {
    public boolean checked;
    public final View offBackground;
    public final View onBackground;
    public ToggleStatusCallback statusCallback;
    /**
     * Created in the field initializer, which runs right after the RelativeLayout constructor and
     * before the body below.
     */
    public final View thumb = new View(getContext());

    public interface ToggleStatusCallback {
        void onStatusChanged(boolean checked);
    }

    public ToggleSwitchView(Context context) {
        super(context);
        this.thumb.setBackgroundResource(R.drawable.ic_thumb_switch);
        View offView = new View(getContext());
        this.offBackground = offView;
        offView.setBackgroundResource(R.drawable.ic_bg_switch_off);
        View onView = new View(getContext());
        this.onBackground = onView;
        onView.setBackgroundResource(R.drawable.ic_bg_switch_on);
        addView(onView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after onView so the off background draws on top; fading it out reveals the on
        // background.
        addView(offView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new SwitchToggleClickListener(this));
        // Added last so the thumb draws above both backgrounds; its width, 6.3% of screen width,
        // equals the track height PermissionItemView uses, so width minus height is the full
        // travel.
        addView(this.thumb, new RelativeLayout.LayoutParams((int) ((getResources().getDisplayMetrics().widthPixels * 6.3f) / 100.0f), -1));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the end offset after each layout, since setStatus cannot place the thumb while
        // the width is still 0.
        if (this.checked) {
            this.thumb.setTranslationX(getWidth() - getHeight());
        }
    }

    public final void setStatus(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.offBackground.setAlpha(0.0f);
            this.onBackground.setAlpha(1.0f);
            if (getWidth() > 0) {
                this.thumb.setTranslationX(getWidth() - getHeight());
                return;
            }
            return;
        }
        this.offBackground.setAlpha(1.0f);
        this.onBackground.setAlpha(0.0f);
        this.thumb.setTranslationX(0.0f);
    }

    public final void setStatusResult(ToggleStatusCallback toggleStatusCallback) {
        this.statusCallback = toggleStatusCallback;
    }
}
