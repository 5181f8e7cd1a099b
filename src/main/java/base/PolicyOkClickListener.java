/*
 * Delegates the click and its view to ActivityPolicy.onClick, so the activity alone decides what
 * the button does.
 */
package base;

import android.view.View;

import com.zentenix.iphonepro.ios.ActivityPolicy;

public final class PolicyOkClickListener implements View.OnClickListener {
    public final ActivityPolicy activity;

    public PolicyOkClickListener(ActivityPolicy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the consent overlay.
        activity.onClick(v);
    }
}
