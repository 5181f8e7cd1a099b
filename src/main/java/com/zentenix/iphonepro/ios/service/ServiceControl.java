/*
 * Accessibility service that owns the floating island overlay and feeds it media, charging,
 * notification and screen-state events. On connect it obtains the active media sessions through
 * the notification-listener component, picks one as activeController after a one-second delay and
 * mirrors its metadata and playback state in the overlay's music views through mediaCallback. Two
 * receivers run alongside: ScreenReceiver handles screen on/off, rotation and power plug events,
 * and NotificationReceiver consumes the local broadcasts from MyServiceNotification.
 * onStartCommand applies settings changes sent as intents, and delayed work runs on one Handler
 * created in onCreate and cleared in onDestroy.
 */
package com.zentenix.iphonepro.ios.service;

import com.bumptech.glide.request.RequestOptions;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.bumptech.glide.Glide;
import com.zentenix.iphonepro.ios.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.island.ChargingIsland;
import app.island.MusicWindow;
import app.island.NotificationIsland;
import app.island.NotificationWindow;

import app.model.AppInfo;

import app.charge.ChargeState;

import app.island2.IslandOverlay;
import app.island2.SessionsChangedListener;

import app.island3.DialerUtils;
import app.island3.LauncherAppUtils;
import app.island3.PrefsHelper;
import app.island3.UiUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.notification.MusicView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

@SuppressLint({"WrongConstant"})
public class ServiceControl extends AccessibilityService {
    // Static so other components can ask whether the service is bound; set in onServiceConnected
    // and cleared in onUnbind.
    public static boolean connected;
    public AudioManager audioManager;
    // Session mirrored in the overlay and driven by ControlListener; null when no usable session
    // was found or after its session was destroyed.
    public MediaController activeController;
    // Snapshot of active sessions read by sessionRefreshTask; first filled in onServiceConnected.
    public List<MediaController> controllers;
    public MediaSessionManager sessionManager;
    public ScreenReceiver screenReceiver;
    public NotificationReceiver notificationReceiver;
    // Starts true in onCreate and is toggled by ScreenReceiver; while false, metadata updates are
    // deferred and playback updates are dropped.
    public boolean screenOn;
    public IslandOverlay islandView;
    // Set when metadata arrived with the screen off, so SCREEN_ON replays the active controller's
    // current metadata once.
    public boolean metadataPending;
    public Handler handler;
    // Cached PrefsHelper.isViewEnabled result, refreshed on connect and by start command code 1;
    // it gates the rotation and screen-on handling.
    public boolean featureEnabled;

    // Shows the overlay only in the natural ROTATION_0 orientation and detaches it in every other
    // rotation; it runs 200 ms after a configuration change.
    public final Runnable rotationTask = new Runnable() {
        @Override
        public final void run() {
            if (islandView != null) {
                Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
                if (defaultDisplay.getRotation() == Surface.ROTATION_0) {
                    islandView.show();
                } else {
                    islandView.detach();
                }
            }
        }
    };
    // Attached by sessionRefreshTask to the chosen controller and detached before a new choice, on
    // session destruction and in onDestroy.
    public final MediaController.Callback mediaCallback = new MediaController.Callback() {
        @Override
        public final void onAudioInfoChanged(MediaController.PlaybackInfo playbackInfo) {
            super.onAudioInfoChanged(playbackInfo);
        }

        @Override
        public final void onMetadataChanged(MediaMetadata mediaMetadata) {
            super.onMetadataChanged(mediaMetadata);
            // Updates arriving after activeController was cleared are ignored.
            if (mediaMetadata != null && activeController != null) {
                updateMetadata(mediaMetadata);
            }
        }

        @Override
        public final void onPlaybackStateChanged(PlaybackState playbackState) {
            super.onPlaybackStateChanged(playbackState);
            if (playbackState != null && activeController != null) {
                updatePlaybackState(playbackState);
            }
        }

        @Override
        public final void onSessionDestroyed() {
            super.onSessionDestroyed();
            // Clearing activeController makes ControlListener a no-op and lets the next refresh
            // accept any usable session, not only a playing one.
            MediaController mediaController = activeController;
            if (mediaController != null) {
                mediaController.unregisterCallback(mediaCallback);
                activeController = null;
                IslandOverlay overlay = islandView;
                if (overlay != null) {
                    overlay.reset();
                }
            }
        }
    };
    public final SessionsChangedListener sessionListener = new SessionsChangedListener(this);
    public final ControlListener controlListener = new ControlListener(this);
    public final Runnable sessionRefreshTask = new Runnable() {
        @Override
        public final void run() {
            // Unregistering first means the callback is attached again only to whichever
            // controller wins below. activeController itself is not cleared, so an earlier choice
            // survives unless a playing session replaces it.
            MediaController mediaController = activeController;
            if (mediaController != null) {
                mediaController.unregisterCallback(mediaCallback);
            }
            // prefer a playing session, otherwise keep the first usable one
            for (MediaController next : controllers) {
                if (next.getPlaybackState() != null) {
                    PlaybackState playbackState = next.getPlaybackState();
                    int state = playbackState.getState();
                    // A session qualifies when its state is not NONE, -1 or ERROR, and is taken
                    // when nothing is chosen yet or when it is playing; with several playing, the
                    // last in the list wins. Example: with no prior choice and sessions [paused A,
                    // playing B], A is taken first and then replaced by B; with [playing A, paused
                    // B], A stays.
                    if (state != PlaybackState.STATE_NONE && state != -1 && state != PlaybackState.STATE_ERROR && (activeController == null || state == PlaybackState.STATE_PLAYING)) {
                        activeController = next;
                    }
                }
            }
            MediaController chosenController = activeController;
            if (chosenController != null) {
                chosenController.registerCallback(mediaCallback);
                // Playback state is pushed only when metadata exists, so a session without
                // metadata gets the callback but no initial view update.
                if (activeController.getMetadata() != null) {
                    updateMetadata(activeController.getMetadata());
                    if (activeController.getPlaybackState() != null) {
                        updatePlaybackState(activeController.getPlaybackState());
                    }
                }
            } else {
                IslandOverlay overlay = islandView;
                if (overlay != null) {
                    overlay.reset();
                }
            }
        }
    };

    // Fills the music views from the session's metadata. Art, app icon and texts go into
    // musicView, while a second, circle-cropped copy of the art goes into musicPanel.albumArt.
    public final void updateMetadata(MediaMetadata mediaMetadata) {
        if (screenOn) {
            metadataPending = false;
            IslandOverlay overlay = islandView;
            if (overlay != null) {
                MediaController mediaController = activeController;
                // The overlay is shown at once only if 100 ends up first in activeIds and the
                // panel's paused flag is still false; paused is set true just below, so later
                // metadata updates do not show it again here.
                overlay.addPriority(100);
                if (overlay.activeIds.get(0).intValue() == 100) {
                    if (!overlay.mediaPanel.paused) {
                        overlay.show();
                        overlay.rescheduleShow();
                    }
                }
                MusicWindow musicPanel = overlay.mediaPanel;
                musicPanel.paused = true;
                MusicView musicView = musicPanel.musicView;
                // mediaController is activeController, which each caller has already checked for
                // null.
                AppInfo info = LauncherAppUtils.findLauncherApp(musicView.getContext(), mediaController.getPackageName());
                String title = mediaMetadata.getString("android.media.metadata.TITLE");
                String artist = mediaMetadata.getString("android.media.metadata.ARTIST");
                long duration = mediaMetadata.getLong("android.media.metadata.DURATION");
                // Position falls back to 0 when the session has no playback state.
                long pos = mediaController.getPlaybackState() != null ? mediaController.getPlaybackState().getPosition() : 0;
                Bitmap bitmap = mediaMetadata.getBitmap("android.media.metadata.ALBUM_ART");
                // Album art is preferred and the generic ART key is the fallback; with both
                // missing the placeholder drawable is used.
                if (bitmap == null) {
                    bitmap = mediaMetadata.getBitmap("android.media.metadata.ART");
                }
                int minDimension = UiUtils.getScreenMinDimension(musicView.getContext());
                float screenSize = minDimension;
                // Sizes scale with the smaller screen dimension. Example: min dimension 1080 gives
                // icon size (int)(4.3*1080/100) = 46, corner 38.88 (cast to 38 for the art), art
                // 1080/4 = 270 px and icon corner radius 46*42/180 = 10.
                int size = (int) (4.3f * screenSize / 100.0f);
                float corner = screenSize * 3.6f / 100.0f;
                if (bitmap != null) {
                    // Color 0 is transparent and replaces the rounded placeholder background the
                    // else branch may have set for an earlier track.
                    musicView.artView.setBackgroundColor(0);
                    int artSize = minDimension / 4;
                    Glide.with(musicView.artView).load(bitmap)
                            .apply(new RequestOptions().override(artSize, artSize).transform(new CenterCrop(), new RoundedCorners((int) corner)))
                            .into(musicView.artView);
                } else {
                    musicView.artView.setImageResource(R.drawable.im_no_album);
                    musicView.artView.setBackground(UiUtils.createCornerDrawable(Color.parseColor("#efefef"), corner));
                }
                if (info != null) {
                    musicView.secondaryIcon.setBackgroundColor(0);
                    RequestOptions iconOptions = new RequestOptions().override(size, size).transform(new CenterCrop(), new RoundedCorners(size * 42 / 180));
                    // An app found without an icon and no app found at all both fall back to the
                    // bundled music icon with the same size and corner options.
                    if (info.icon == null) {
                        Glide.with(musicView.secondaryIcon).load(R.drawable.music_icon).apply(iconOptions).into(musicView.secondaryIcon);
                    } else {
                        // Exceptions from this icon load are swallowed, so the texts and progress
                        // below are still set.
                        try {
                            Glide.with(musicView.secondaryIcon).load(info.icon).apply(iconOptions).into(musicView.secondaryIcon);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    Glide.with(musicView.secondaryIcon).load(R.drawable.music_icon)
                            .apply(new RequestOptions().override(size, size).transform(new CenterCrop(), new RoundedCorners(size * 42 / 180)))
                            .into(musicView.secondaryIcon);
                }
                if (title != null) {
                    musicView.trackTitleView.setText(title);
                    // setSelected(true) lets a marquee TextView scroll a long title.
                    musicView.trackTitleView.setSelected(true);
                } else {
                    musicView.trackTitleView.setText(R.string.unknown_name);
                }
                if (artist != null) {
                    musicView.artistView.setText(artist);
                    musicView.artistView.setSelected(true);
                } else {
                    musicView.artistView.setText(R.string.unknown_artist);
                }
                // Duration is 0 when the metadata has none, since getLong returns 0 for a missing
                // key.
                musicView.progressBar.setMax(duration);
                musicView.progressBar.setPos(pos);
                musicView.updateTimeLabels();
                // musicState gets the same app lookup as above, repeated with the service as
                // context.
                musicPanel.musicState = LauncherAppUtils.findLauncherApp(musicPanel.serviceControl, mediaController.getPackageName());
                Bitmap artBitmap = mediaMetadata.getBitmap("android.media.metadata.ALBUM_ART");
                if (artBitmap == null) {
                    artBitmap = mediaMetadata.getBitmap("android.media.metadata.ART");
                }
                // Without art the bundled music icon is drawn circle-cropped instead.
                RequestOptions options = new RequestOptions().transform(new CenterCrop(), new CircleCrop());
                (artBitmap != null ? Glide.with(musicPanel.serviceControl).load(artBitmap) : Glide.with(musicPanel.serviceControl).load(Integer.valueOf(R.drawable.music_icon))).apply(options).into(musicPanel.albumArt);
                return;
            }
            return;
        }
        // applied later, once the screen is on again
        metadataPending = true;
    }

    // Applies a playback state to the music views. Unlike updateMetadata it keeps nothing pending,
    // so a state arriving with the screen off is dropped until SCREEN_ON pushes the current one.
    public final void updatePlaybackState(PlaybackState playbackState) {
        if (screenOn && islandView != null) {
            MusicWindow musicPanel = islandView.mediaPanel;
            // The output route picks the menu icon: Bluetooth A2DP wins over a wired headset,
            // otherwise the speaker icon is used.
            boolean bluetoothOn = audioManager.isBluetoothA2dpOn();
            boolean headsetOn = audioManager.isWiredHeadsetOn();
            MusicView musicView = musicPanel.musicView;
            int state = playbackState.getState();
            long position = playbackState.getPosition();
            // The play/pause image is swapped only when the state differs from the last one stored
            // on the view.
            if (musicView.playbackState != state) {
                musicView.playIcon.setImageResource(state == PlaybackState.STATE_PLAYING ? R.drawable.ic_pause : R.drawable.ic_play);
                musicView.playbackState = state;
            }
            musicView.progressBar.setPos(position);
            musicView.updateTimeLabels();
            musicView.updatePlayPause();
            musicView.menuIcon.setImageResource(bluetoothOn ? R.drawable.im_bluetooth_music
                    : headsetOn ? R.drawable.im_phone_music : R.drawable.im_sound_music);
            // Removing first drops any tick already queued, so repeated state changes do not stack
            // ticks here; a new tick is posted 1000 ms out only while the view reports playing and
            // the session is STATE_PLAYING.
            musicView.handler.removeCallbacks(musicView.progressUpdater);
            if (musicView.playing && state == PlaybackState.STATE_PLAYING) {
                musicView.handler.postDelayed(musicView.progressUpdater, 1000L);
            }
            // musicPanel.playing mirrors STATE_PLAYING and starts or stops the album art rotation
            // and the playback animation.
            boolean playing = playbackState.getState() == PlaybackState.STATE_PLAYING;
            musicPanel.playing = playing;
            if (playing) {
                musicPanel.albumArt.animator.start();
                musicPanel.playbackView.startAnimation();
            } else {
                musicPanel.albumArt.pauseAnimation();
                musicPanel.playbackView.stopAnimation();
            }
        }
    }

    // Receivers, handler and audio manager are set up here before onServiceConnected posts to the
    // handler; screenOn starts true so updates apply until a SCREEN_OFF arrives.
    @Override
    public final void onCreate() {
        super.onCreate();
        screenOn = true;
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Configuration changes are the rotation trigger, and the power events drive the overlay's
        // plugged state.
        screenFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        screenFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        screenFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(screenReceiver, screenFilter);
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // in onCreate.
        handler = new Handler();
        audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        notificationReceiver = new NotificationReceiver();
        // register the receiver with the local broadcast manager
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(notificationReceiver, new IntentFilter("action_notification"));
    }


    // The sessionManager null check makes a successful setup run once per instance; after a
    // failure it is null again and the next connection retries.
    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        connected = true;
        if (sessionManager == null) {
            sessionManager = (MediaSessionManager) getApplicationContext().getSystemService("media_session");
            ComponentName componentName = new ComponentName(getApplicationContext(), MyServiceNotification.class);
            try {
                // getActiveSessions needs an enabled notification listener for this component and
                // throws a SecurityException otherwise, which the catch turns into a null
                // sessionManager.
                controllers = sessionManager.getActiveSessions(componentName);
                handler.removeCallbacks(sessionRefreshTask);
                // The first session choice waits one second, and any earlier pending choice is
                // dropped.
                handler.postDelayed(sessionRefreshTask, 1000);
                sessionManager.addOnActiveSessionsChangedListener(sessionListener, componentName);
            } catch (Exception e) {
                sessionManager = null;
            }
        }
        featureEnabled = PrefsHelper.isViewEnabled(this);
        // A new overlay is built on every connection; until then the receivers and start commands
        // see a null islandView.
        islandView = new IslandOverlay(this);
    }

    @Override
    public final void onDestroy() {
        // Teardown reverses setup: session listener, media callback, every pending handler task
        // including rotation and session refresh, then both receivers.
        if (sessionManager != null) sessionManager.removeOnActiveSessionsChangedListener(sessionListener);
        if (activeController != null) activeController.unregisterCallback(mediaCallback);
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(screenReceiver);
        // unregister the receiver from the local broadcast manager
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {

    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Cleared here rather than in onDestroy, so it turns false as soon as the system unbinds.
        connected = false;
        return super.onUnbind(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Intents that arrive before onServiceConnected built the overlay are passed on as a null
        // intent and otherwise ignored.
        if (intent == null || islandView == null) {
            return super.onStartCommand(null, flags, startId);
        }
        // Settings change: if the overlay is attached and 300 heads activeIds, the charging
        // panel's view receives setWeather with its charge state and the temperature text is
        // refreshed; the overlay margin is then recomputed from the dynamic show-time preference.
        if ("action_setting_change".equals(intent.getAction())) {
            IslandOverlay islandView = this.islandView;
            if (islandView.attached && islandView.activeIds.get(0).intValue() == 300) {
                ChargingIsland chargePanel = islandView.chargePanel;
                ChargeState state = chargePanel.state;
                if (state != null) {
                    chargePanel.chargingView.setWeather(state);
                }
                chargePanel.subText.setText(UiUtils.getTemperatureText(chargePanel.context));
            }
            islandView.margin = (int) PrefsHelper.getDelayMillis(PrefsHelper.getShowTimeDynamic(islandView.service));
            return super.onStartCommand(null, flags, startId);
        }
        // data_value is the argument for codes 3 to 7 and defaults to -1; each of those codes
        // passes -1 in the other argument slots and then shows the overlay. Codes 8 and 9 call
        // showPreview and removePreview on the overlay content, and an unknown code does nothing.
        int value = intent.getIntExtra("data_value", -1);
        switch (intent.getIntExtra("data_notification", -1)) {
            case 1:
                // Code 1 rereads the enable preference and detaches or shows the overlay to match.
                featureEnabled = PrefsHelper.isViewEnabled(this);
                if (!featureEnabled) {
                    islandView.detach();
                    break;
                } else {
                    islandView.show();
                    break;
                }
            case 2:
                islandView.setAutoHideEnabled(PrefsHelper.isAutoHide(this));
                islandView.show();
                break;
            case 3:
                islandView.applySize(value, -1);
                islandView.show();
                break;
            case 4:
                islandView.applySize(-1, value);
                islandView.show();
                break;
            case 5:
                islandView.applyLocation(value, -1, -1);
                islandView.show();
                break;
            case 6:
                islandView.applyLocation(-1, value, -1);
                islandView.show();
                break;
            case 7:
                islandView.applyLocation(-1, -1, value);
                islandView.show();
                break;
            case 8:
                this.islandView.content.showPreview();
                break;
            case 9:
                this.islandView.content.removePreview();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // Handles the screen, configuration and power broadcasts registered in onCreate, updating
    // screenOn and the overlay.
    public final class ScreenReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    // Rotation is debounced: each configuration change cancels the pending check
                    // and reschedules it 200 ms out, so a burst of changes produces one run.
                    case "android.intent.action.CONFIGURATION_CHANGED":
                        if (featureEnabled) {
                            handler.removeCallbacks(rotationTask);
                            handler.postDelayed(rotationTask, 200);
                            return;
                        }
                        return;
                    // Until onServiceConnected creates the overlay there is nothing to update.
                    case "android.intent.action.ACTION_POWER_CONNECTED":
                        if (islandView != null) islandView.updateState(true, true);
                        return;
                    case "android.intent.action.ACTION_POWER_DISCONNECTED":
                        if (islandView != null) islandView.updateState(false, true);
                        return;
                    case "android.intent.action.SCREEN_OFF":
                        // The overlay is collapsed on screen off only when the feature is on and
                        // the overlay exists.
                        screenOn = false;
                        if (featureEnabled && islandView != null) {
                            islandView.setExpanded(false);
                        }
                        return;
                    case "android.intent.action.SCREEN_ON":
                        screenOn = true;
                        // On screen on, with the feature enabled and overlay permission granted,
                        // deferred metadata is replayed, the current playback state is pushed and
                        // the overlay is expanded; with no active session it is reset.
                        if (featureEnabled && DialerUtils.canDrawOverlays(ServiceControl.this)) {
                            if (activeController != null && islandView != null) {
                                if (metadataPending && activeController.getMetadata() != null) {
                                    updateMetadata(activeController.getMetadata());
                                }
                                if (activeController != null && activeController.getPlaybackState() != null) {
                                    updatePlaybackState(activeController.getPlaybackState());
                                }
                            }
                            if (islandView != null) {
                                islandView.setExpanded(true);
                                if (activeController == null) {
                                    islandView.reset();
                                    return;
                                }
                                return;
                            }
                        }
                        return;
                }
            }
        }
    }

    // Consumes MyServiceNotification's local broadcasts. One hard-coded package goes to the timer
    // panel at priority 50; every other package goes into the notification panel at priority 60,
    // or is removed from it when data_value is false.
    public final class NotificationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && "action_notification".equals(intent.getAction())) {
                boolean posted = intent.getBooleanExtra("data_value", false);
                StatusBarNotification sbn = intent.getParcelableExtra("data_bundle");
                String packageName = sbn.getPackageName();
                boolean isNew;
                if ("com.google.android.apps.maps".equals(packageName)) {
                    IslandOverlay overlay = islandView;
                    Notification notification = sbn.getNotification();
                    NotificationWindow timerPanel = overlay.timerPanel;
                    // Posting shows the notification on the timer panel, raises priority 50 and
                    // shows the overlay; an already expanded panel stops there, otherwise it is
                    // expanded and the show rescheduled. Removal collapses the panel and drops the
                    // priority, rescheduling only while the overlay is attached.
                    if (posted) {
                        timerPanel.showNotification(notification);
                        overlay.addPriority(50);
                        overlay.show();
                        if (timerPanel.expanded) {
                            return;
                        }
                        timerPanel.setExpanded(true);
                    } else {
                        timerPanel.setExpanded(false);
                        overlay.removePriority(50);
                        if (!overlay.attached) {
                            return;
                        }
                    }
                    overlay.rescheduleShow();
                    return;
                }
                IslandOverlay overlay = islandView;
                if (posted) {
                    NotificationIsland notificationPanel = overlay.notificationPanel;
                    // replace the entry of the same package, if there is one
                    Iterator<StatusBarNotification> it = notificationPanel.notifications.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            isNew = true;
                            break;
                        }
                        StatusBarNotification next = it.next();
                        if (!next.getPackageName().equals(sbn.getPackageName())) {
                            continue;
                        }
                        // The replacement keeps the old entry's index and restarts the 10 s
                        // refresh timer.
                        int index = notificationPanel.notifications.indexOf(next);
                        notificationPanel.notifications.remove(next);
                        notificationPanel.notifications.add(index, sbn);
                        notificationPanel.handler.removeCallbacks(notificationPanel.refreshTask);
                        notificationPanel.handler.postDelayed(notificationPanel.refreshTask, 10000L);
                        isNew = false;
                        break;
                    }
                    // at most three entries; a clock entry stays first
                    if (isNew && notificationPanel.notifications.size() < 3) {
                        // A new entry goes to index 0, or index 1 when the first entry is the
                        // clock package. Example: [clock, A] plus B gives [clock, B, A]; [A] plus
                        // B gives [B, A]. A new package arriving with three entries present is not
                        // stored, though the overlay is still raised below.
                        notificationPanel.notifications.add((notificationPanel.notifications.size() <= 0 || !notificationPanel.notifications.get(0).getPackageName().equals("com.google.android.deskclock")) ? 0 : 1, sbn);
                        notificationPanel.handler.removeCallbacks(notificationPanel.refreshTask);
                        notificationPanel.handler.postDelayed(notificationPanel.refreshTask, 10000L);
                    }
                    // The show is rescheduled early only when the first icon is already in a view
                    // hierarchy and the overlay is attached.
                    if (notificationPanel.firstIcon.getParent() != null && overlay.attached) {
                        overlay.rescheduleShow();
                    }
                    // Priority 60 is raised on every post, new or replaced, and the panel is
                    // expanded if it is not already.
                    overlay.addPriority(60);
                    overlay.show();
                    if (!notificationPanel.expanded) {
                        notificationPanel.setExpanded(true);
                        overlay.rescheduleShow();
                        return;
                    }
                    return;
                }
                // Removals for every package other than the timer one are handed to the panel.
                overlay.notificationPanel.removeNotification(sbn);
            }
        }
    }
}
