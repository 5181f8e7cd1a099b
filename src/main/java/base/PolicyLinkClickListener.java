/*
 * Forwards a click on the policy link, along with the clicked view, to
 * ActivityPolicy.openPolicyLink.
 */
package base;

import android.view.View;

import com.zentenix.iphonepro.ios.ActivityPolicy;

public final class PolicyLinkClickListener implements View.OnClickListener {
    public final ActivityPolicy activity;

    public PolicyLinkClickListener(ActivityPolicy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPolicyLink(v);
    }
}
