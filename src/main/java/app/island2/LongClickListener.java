/*
 * Handles a long press by the id at the head of the overlay's active list. The notification, call,
 * charge and timer panels are opened, while id 100 opens the media panel's full music view at the
 * current playback position.
 */
package app.island2;

import android.view.View;

import app.island.MusicWindow;
import app.notification.MusicView;

import com.zentenix.iphonepro.ios.service.ServiceControl;

/**
 * Long click listener for the Dynamic Island
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final IslandOverlay overlay;

    public LongClickListener(IslandOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onLongClick(View view) {
        IslandOverlay overlay = this.overlay;
        int activeId = overlay.activeIds.get(0);

        if (activeId == 60) {
            overlay.notificationPanel.showFirst();
        } else if (activeId == 200) {
            overlay.callPanel.show();
        } else if (activeId == 300) {
            overlay.chargePanel.show();
        } else if (activeId == 100) {
            MusicWindow mediaPanel = overlay.mediaPanel;
            MusicView musicView = mediaPanel.musicView;
            ServiceControl service = mediaPanel.serviceControl;
            // Position defaults to 0 when there is no active controller or playback state.
            long position = 0;
            if (service.activeController != null && service.activeController.getPlaybackState() != null) {
                position = service.activeController.getPlaybackState().getPosition();
            }
            musicView.setPos(position);
            mediaPanel.musicView.setShow(true);
            // The visible flag is set before the window is added and reset if adding throws, so
            // the view is added at most once and a failed add can be retried.
            if (!mediaPanel.visible) {
                mediaPanel.visible = true;
                try {
                    mediaPanel.windowManager.addView(mediaPanel.musicView, mediaPanel.layoutParams);
                } catch (Exception unused) {
                    mediaPanel.visible = false;
                }
            }
        } else if (activeId == 50) {
            overlay.timerPanel.show();
        }

        // Returning true consumes the long press for every id, so no click follows it.
        return true;
    }
}
