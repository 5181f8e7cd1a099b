/*
 * Forwards seek and button events from the music view to the transport controls of the session
 * ServiceControl holds as activeController. It reads that field on every call, so it follows
 * session switches without being re-created, and does nothing while no session or transport
 * controls exist.
 */
package com.zentenix.iphonepro.ios.service;

import android.media.session.PlaybackState;

import app.ui.ValueChangeListener;

public final class ControlListener implements ValueChangeListener {
    public final ServiceControl serviceControl;

    public ControlListener(ServiceControl serviceControl) {
        this.serviceControl = serviceControl;
    }

    @Override
    public final void onValueChanged(long position) {
        // seekTo receives the position exactly as reported; nothing here clamps it against the
        // track duration.
        if (serviceControl.activeController != null && serviceControl.activeController.getTransportControls() != null) {
            serviceControl.activeController.getTransportControls().seekTo(position);
        }
    }

    @Override
    public final void onTextChanged(String action) {
        if (serviceControl.activeController != null && serviceControl.activeController.getTransportControls() != null && serviceControl.activeController.getPlaybackState() != null) {
            // Play toggles on the session's current state: STATE_PLAYING pauses, and any other
            // state starts playback. Any action other than the two named ones falls through to
            // skipping forward.
            if (action.equals("data_play")) {
                if (serviceControl.activeController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    serviceControl.activeController.getTransportControls().pause();
                } else {
                    serviceControl.activeController.getTransportControls().play();
                }
            } else if (action.equals("data_pre")) {
                serviceControl.activeController.getTransportControls().skipToPrevious();
            } else {
                serviceControl.activeController.getTransportControls().skipToNext();
            }
        }
    }
}
