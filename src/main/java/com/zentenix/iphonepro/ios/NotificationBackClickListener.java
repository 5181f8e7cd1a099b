/*
 * Makes the notification view's on-screen back control behave like the system back key by
 * forwarding the click to its activity's onBackPressed.
 */
package com.zentenix.iphonepro.ios;

import android.view.View;

public final class NotificationBackClickListener implements View.OnClickListener {
    public final ActivityNotification.NotificationView owner;

    public NotificationBackClickListener(ActivityNotification.NotificationView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.onBackPressed();
    }
}
