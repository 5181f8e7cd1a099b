package app.ui;

import android.content.Intent;
import android.view.View;

import com.zentenix.iphonepro.ios.ActivityPolicy;
import com.zentenix.iphonepro.ios.ActivitySplash;
import com.zentenix.iphonepro.ios.custom.ViewPolicy;

public final class PolicyAgreeListener implements View.OnClickListener {
    public final ViewPolicy policy;

    public PolicyAgreeListener(ViewPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View v) {
        // While the box is unchecked, the click does nothing.
        if (policy.agreeCheckBox.isChecked()) {
            // Remembers the accepted policy and moves on to the splash screen.
            ActivityPolicy activity = ((ActivityPolicy.PolicyHandler) policy.listener).activity;
            // The flag goes to the private "zentenix" preferences. apply writes it
            // asynchronously. finish then removes the policy screen from the back stack.
            activity.getSharedPreferences("zentenix", 0).edit().putBoolean("apply_policy", true).apply();
            activity.startActivity(new Intent(activity, ActivitySplash.class));
            activity.finish();
        }
    }
}
