/*
 * Checks that an app list stored as malformed JSON makes PrefsHelper.loadNotificationSaves return
 * null instead of throwing.
 */
package com.zentenix.iphonepro.ios.service;

import static org.junit.Assert.assertNull;

import app.island3.PrefsHelper;

import org.junit.Test;

public class JsonPrefsTest extends IslandTestBase {
    @Test
    public void garbageAppListReadsAsNull() {
        prefs.edit().putString("arr_notification_save", "[oops").commit();
        assertNull(PrefsHelper.loadNotificationSaves(app));
    }
}
