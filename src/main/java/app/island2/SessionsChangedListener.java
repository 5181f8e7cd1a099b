/*
 * Reacts to media session changes by storing the new controller list on the service and debouncing
 * a refresh: each change cancels the pending sessionRefreshTask and posts it again one second
 * later, so a burst of changes runs it once.
 */
package app.island2;

import android.media.session.MediaSessionManager;

import com.zentenix.iphonepro.ios.service.ServiceControl;

import java.util.List;

public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final ServiceControl service;

    public SessionsChangedListener(ServiceControl service) {
        this.service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List controllers) {
        ServiceControl service = this.service;
        service.controllers = controllers;
        service.handler.removeCallbacks(this.service.sessionRefreshTask);
        this.service.handler.postDelayed(this.service.sessionRefreshTask, 1000L);

    }
}
