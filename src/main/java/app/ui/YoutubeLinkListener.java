/*
 * When the guide row is clicked, opens a fixed web address through IntentUtils using the owning
 * SettingsPanel's context.
 */
package app.ui;

import android.view.View;

import app.island3.IntentUtils;

public final class YoutubeLinkListener implements View.OnClickListener {
    public final SettingsPanel container;

    public YoutubeLinkListener(SettingsPanel container) {
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.openUrl(container.getContext(), "https://youtu.be/example-guide");
    }
}
