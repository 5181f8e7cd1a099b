/*
 * Holds its SettingsPanel only to borrow a context. On a device with no handler for viewing the
 * page, openUrl logs and the click has no visible effect.
 */
package app.ui;

import android.view.View;

import app.island3.IntentUtils;

public final class DownloadAppListener implements View.OnClickListener {
    public final SettingsPanel container;

    public DownloadAppListener(SettingsPanel container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // Opens the more-apps page through IntentUtils using the panel's context.
        IntentUtils.openUrl(container.getContext(), "https://more-apps.example");
    }
}
