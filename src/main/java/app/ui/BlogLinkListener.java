/*
 * Opens a fixed web address through IntentUtils when the policy row is clicked, using the owning
 * SettingsPanel's context.
 */
package app.ui;

import android.view.View;

import app.island3.IntentUtils;

public final class BlogLinkListener implements View.OnClickListener {
    public final SettingsPanel container;

    public BlogLinkListener(SettingsPanel container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.openUrl(container.getContext(), "https://policy.example");
    }
}
