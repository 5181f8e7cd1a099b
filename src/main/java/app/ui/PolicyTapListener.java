/*
 * Forwards a click to onSkipClicked on ViewPolicy's listener, which must be an
 * ActivityPolicy.PolicyHandler or the cast throws.
 */
package app.ui;

import android.view.View;

import com.zentenix.iphonepro.ios.ActivityPolicy;
import com.zentenix.iphonepro.ios.custom.ViewPolicy;

public final class PolicyTapListener implements View.OnClickListener {
    public final ViewPolicy policy;

    public PolicyTapListener(ViewPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View v) {
        ((ActivityPolicy.PolicyHandler) policy.listener).onSkipClicked();
    }
}
