/*
 * Shows the policy layout with a link and an OK button and a ViewPolicy overlay that fades in and
 * out. The overlay starts transparent, PolicyHandler fades it out and hides it, and onClick brings
 * it back with its checkbox cleared.
 */
package com.zentenix.iphonepro.ios;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.zentenix.iphonepro.ios.custom.ViewPolicy;

import base.PolicyLinkClickListener;
import base.PolicyOkClickListener;
import androidx.appcompat.app.AppCompatActivity;
import app.island3.IntentUtils;

@SuppressLint("WrongConstant")
public class ActivityPolicy extends AppCompatActivity {
  public ViewPolicy policyView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy);
    findViewById(R.id.tv_policy).setOnClickListener(new PolicyLinkClickListener(this));
    findViewById(R.id.tv_ok).setOnClickListener(new PolicyOkClickListener(this));
    policyView = findViewById(R.id.dialog_policy);
    // Transparent at first.
    policyView.setAlpha(0f);
    policyView.setPolicyResult(new PolicyHandler());
  }

  /**
   * The overlay's skip button and dim area land here: it fades out over 300 ms, then is GONE.
   */
  public final class PolicyHandler implements ViewPolicy.PolicyResult {
    public final ActivityPolicy activity = ActivityPolicy.this;

    public final void onSkipClicked() {
        policyView.animate()
                .alpha(0f)
                .setDuration(300L)
                .withEndAction(() -> policyView.setVisibility(View.GONE))
                .start();
    }
  }

  /**
   * Acts only when the overlay is GONE: it clears the agree checkbox, shows the overlay and fades
   * it in over 300 ms with no end action.
   */
  public void onClick(View view) {
    if (policyView.getVisibility() == View.GONE) {
      policyView.agreeCheckBox.setChecked(false);
      policyView.setVisibility(View.VISIBLE);
      policyView.animate()
              .alpha(1f)
              .setDuration(300L)
              .withEndAction(null)
              .start();
    }
  }

  public void openPolicyLink(View view) {
    IntentUtils.openUrl(this, "https://privacy-policy.example");
  }
}
