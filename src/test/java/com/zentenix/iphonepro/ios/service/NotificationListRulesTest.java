/*
 * Checks the list the notification panel keeps: at most three entries, newest first, with a repost
 * from one package replaced in place. A deskclock entry stays first, the 10 s refresh drops the
 * last entry, and unlisted or media style posts are filtered out. It also checks the glyph for
 * calls, messages and other notifications. pkgs prints each entry as the last segment of its
 * package.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;

import com.zentenix.iphonepro.ios.R;

import org.junit.Test;

public class NotificationListRulesTest extends IslandTestBase {
    private String pkgs() {
        StringBuilder out = new StringBuilder();
        for (StatusBarNotification sbn : island.notificationPanel.notifications) {
            // A package such as p.a prints as a.
            out.append(sbn.getPackageName().substring(sbn.getPackageName().lastIndexOf('.') + 1)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void atMostThreeReplaceInPlaceClockFirstRefreshDropsLast() {
        listen("p.a", "p.b", "p.c", "p.d", "com.google.android.deskclock");
        connect();
        post("p.a", "1");
        post("p.b", "2");
        StatusBarNotification again = post("p.a", "3");
        // The repost of p.a stays at index 1 behind p.b, and the entry there is the new
        // notification, not the first.
        assertEquals("b a", pkgs());
        assertSame(again, island.notificationPanel.notifications.get(1));
        post("p.c", "4");
        post("p.d", "5");
        // With three entries already held, p.d is expected not to enter, so the list stays c b a.
        assertEquals("c b a", pkgs());
        idle(10000);
        // Ten seconds of looper time drop only the last entry, a.
        assertEquals("c b", pkgs());

        // The list is cleared first so that the deskclock entry is expected to stay ahead of the
        // later p.a, against the newest-first order.
        island.notificationPanel.notifications.clear();
        post("com.google.android.deskclock", "6");
        post("p.a", "7");
        assertEquals("deskclock a", pkgs());
    }

    @Test
    public void unlistedMediaStyleAndNullListAreNotForwarded() {
        listen("p.a");
        connect();
        // p.z is not in the saved list, and the media style post from p.a is filtered too, so 60
        // never appears.
        post("p.z", "x");
        Notification media = builder("song", "x", new Intent("m")).setStyle(new Notification.MediaStyle()
                .setMediaSession(new MediaSession(app, "s").getSessionToken())).build();
        listener.onNotificationPosted(sbn("p.a", media));
        idle(600);
        assertFalse(island.activeIds.contains(60));
        // Reconnecting with the key removed leaves no list, and then nothing is forwarded, not
        // even p.a.
        prefs.edit().remove("arr_notification_save").commit();
        listener.onListenerConnected();
        post("p.a", "y");
        assertTrue(island.notificationPanel.notifications.isEmpty());
    }

    @Test
    public void oneNotificationGlyph() {
        listen("p.dialer", "p.chat", "p.other");
        connect();
        // Making p.dialer the default dialer is what makes its notification show the call glyph.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("p.dialer");
        StatusBarNotification call = post("p.dialer", "Call");
        assertEquals(R.drawable.ic_call_phone, resId(island.notificationPanel.secondIcon));
        // The call is removed first so that the chat's glyph comes from MessagingStyle alone;
        // after a clear, a plain post shows the down glyph.
        remove(call);
        Notification chat = builder("Chat", "hi", new Intent("c"))
                .setStyle(new Notification.MessagingStyle("me").addMessage("hi", 1, "bob")).build();
        listener.onNotificationPosted(sbn("p.chat", chat));
        idle();
        idle(600);
        assertEquals(R.drawable.ic_message, resId(island.notificationPanel.secondIcon));
        island.notificationPanel.notifications.clear();
        post("p.other", "Other");
        assertEquals(R.drawable.ic_down_notification, resId(island.notificationPanel.secondIcon));
    }
}
