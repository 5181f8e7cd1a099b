/*
 * Owns the floating island window: it builds a root layout around an IslandContentView, adds or
 * removes it through the WindowManager, and sizes and places it and its five companion panels from
 * stored preferences. activeIds is a priority list seeded with 1000, and addPriority and
 * removePriority keep it ascending, so its first element is the lowest id that is active, which
 * reset inspects. Showing and hiding go through the shared Handler: rescheduleShow clears the
 * content and posts showRunnable, while hideRunnable clears it and later posts a detach step. The
 * attached flag tracks whether root is in the window, and size and location changes reach the
 * screen only while it is set.
 */
package app.island2;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;


import app.island.BatteryIndicator;
import app.island.ChargingIsland;
import app.island.ChargingWindow;
import app.island.MusicWindow;
import app.island.NotificationIsland;
import app.island.NotificationWindow;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.ui.ScaledTextView;
import app.ui.dialog.BackgroundLoader;

import com.zentenix.iphonepro.ios.service.ServiceControl;

import app.calendar.CalendarEvent;
import app.charge.ChargeState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("WrongConstant")
public final class IslandOverlay {
    public final ChargingIsland chargePanel;
    public final ChargingWindow callPanel;
    /**
     * Emptied at each startLoading, before the background loader starts.
     */
    public ArrayList<CalendarEvent> items;
    public final NotificationIsland notificationPanel;
    public final IslandContentView content;
    public final BatteryIndicator clockPanel;
    public final NotificationWindow timerPanel;
    public int margin;
    public int height;
    public int width;
    /**
     * Set by startLoading; setExpanded starts a new load only while this is false.
     */
    public boolean loading;
    public final MusicWindow mediaPanel;
    public final RelativeLayout root;
    public final Handler handler;
    public final WindowManager windowManager;
    public final ArrayList<Integer> activeIds;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Milliseconds before hideRunnable runs under auto-hide; a value of zero or less posts
     * nothing.
     */
    public int autoHideDelay;
    public ChargeState state;
    public boolean autoHide;
    public final IslandUpdater showRunnable;
    public boolean attached;
    public final Runnable hideRunnable;
    public final ServiceControl service;

    public IslandOverlay(ServiceControl service) {
        // Clears the island first and posts a DetachRunnable a second later, giving the content's
        // collapse animations time to finish.
        this.hideRunnable = new Runnable() {
            @Override
            public final void run() {
                IslandOverlay.this.content.clearViews();
                new Handler().postDelayed(new DetachRunnable(IslandOverlay.this, 1), 1000L);
            }
        };
        this.showRunnable = new IslandUpdater(this);
        this.service = service;
        this.margin = (int) PrefsHelper.getDelayMillis(PrefsHelper.getShowTimeDynamic(service));
        this.activeIds = new ArrayList<>();
        // 1000 is the base entry; show restores this one-entry list whenever the feature is off.
        this.activeIds.add(Integer.valueOf(1000));
        this.height = PrefsHelper.getHeightDynamic(service);
        this.width = PrefsHelper.getWidthDynamic(service);
        this.root = new RelativeLayout(service);
        this.content = new IslandContentView(service);
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(550L);
        this.root.setLayoutTransition(transition);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(-2, -1);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.root.addView(this.content, rootParams);
        this.windowManager = (WindowManager) service.getSystemService("window");
        this.clockPanel = new BatteryIndicator(service);
        this.mediaPanel = new MusicWindow(service, this.windowManager);
        this.callPanel = new ChargingWindow(service, this.windowManager);
        this.chargePanel = new ChargingIsland(service, this.windowManager);
        this.timerPanel = new NotificationWindow(service, this.windowManager);
        this.notificationPanel = new NotificationIsland(service, this.windowManager,
                new IslandControllerCallback(this));
        this.layoutParams = new WindowManager.LayoutParams();
        // Overlay window type depends on the platform level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            // Not focusable and not touch-modal, so key input stays with other windows and touches
            // outside the island reach what lies beneath; the layout flags let the window extend
            // beyond the screen bounds.
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        } else {
            this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        this.layoutParams.gravity = 49;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        // Size and location are applied before any attach, so the first addView already uses them;
        // location defaults to 1 and x to 0 when the preferences are absent.
        this.applySize(this.width, this.height);
        this.applyLocation(service.getSharedPreferences("zentenix", 0).getInt("location_dynamic", 1),
                service.getSharedPreferences("zentenix", 0).getInt("x_dynamic", 0),
                PrefsHelper.getYDynamic(service));
        // showRunnable and hideRunnable are posted on this same handler, so removeCallbacks on it
        // cancels whichever of them is still pending.
        this.handler = new Handler(new UpdateHandler(this));
        if (PrefsHelper.isViewEnabled(service)) {
            this.show();
        }
        // Loading starts whether or not the view was shown.
        this.startLoading();
        this.setAutoHideEnabled(PrefsHelper.isAutoHide(service));
        this.content.setOnClickListener(new ClickListener(this));
        this.content.setOnLongClickListener(new LongClickListener(this));
    }

    public final void show() {
        // With the feature off, the priority list goes back to its base entry and the window is
        // removed, so no stale entries remain when the feature is turned on again.
        if (!this.service.featureEnabled) {
            this.activeIds.clear();
            this.activeIds.add(1000);
            this.detach();
        } else if (!this.attached) {
            // The flag is set before addView and rolled back if addView throws, so a failed add
            // leaves the overlay marked detached and a later show tries again.
            this.attached = true;
            try {
                this.windowManager.addView(this.root, this.layoutParams);
            } catch (Exception ignored) {
                this.attached = false;
            }
        }
    }

    public final void reset() {
        // Read before the media state is cleared: true only when playback was paused and media
        // (100) was the lowest active id.
        boolean wasPaused = this.mediaPanel.paused && this.activeIds.get(0) == 100;
        this.mediaPanel.musicState = null;
        this.mediaPanel.playing = false;
        this.mediaPanel.paused = false;
        this.mediaPanel.albumArt.pauseAnimation();
        this.mediaPanel.playbackView.stopAnimation();
        if (this.mediaPanel.visible) {
            this.mediaPanel.musicView.setPos(0L);
            this.mediaPanel.musicView.setShow(false);
        }
        // Media's entry is removed; if it was at the front, rescheduleShow rebuilds the island for
        // the next entry after 600 ms.
        this.removePriority(100);
        if (wasPaused) {
            this.rescheduleShow();
        }

    }

    /**
     * Expanding resumes media animations, refreshes data and shows the window. Collapsing cancels
     * both pending runnables before detaching, so neither can clear or re-show the island
     * afterwards.
     */
    public final void setExpanded(boolean expanded) {
        MusicWindow musicWindow = this.mediaPanel;
        if (!expanded) {
            musicWindow.albumArt.pauseAnimation();
            musicWindow.playbackView.stopAnimation();
        } else if (musicWindow.playing) {
            musicWindow.playbackView.startAnimation();
            musicWindow.albumArt.animator.start();
        }

        if (expanded && !this.loading) {
            this.startLoading();
        }
        if (expanded) {
            this.clockPanel.update(this.service);
            if (this.clockPanel.charging) {
                // Charging at expand time re-adds priority 0 without updating the clock panel
                // again, because update has just run.
                this.updateState(true, false);
            }
            this.show();
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            this.handler.removeCallbacks(this.showRunnable);
            this.detach();
            this.content.clearViews();
        }

    }

    /**
     * Any pending show or hide is cancelled first, so repeated calls within 600 ms end in a single
     * show.
     */
    public final void rescheduleShow() {
        this.content.clearViews();
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.showRunnable);
        if (this.service.featureEnabled) {
            this.handler.postDelayed(this.showRunnable, 600L);
        }

    }

    /**
     * -1 for either argument keeps the current value.
     */
    public final void applySize(int width, int height) {
        if (width != -1) {
            this.width = width;
        }
        if (height != -1) {
            this.height = height;
        }
        // The island is never narrower than twice its height
        if (this.width < this.height * 2) {
            // Example: width 100 with height 60 becomes 120.
            this.width = this.height * 2;
        }
        this.layoutParams.width = this.width;
        this.layoutParams.height = this.height;
        IslandContentView contentView = this.content;
        int islandHeight = this.height;
        // The height drives the content geometry: the entrance slide distance, a corner radius of
        // half the height for pill-shaped ends, and the anchor width that the collapsed center
        // shrinks to.
        contentView.slideDistance = islandHeight;
        contentView.centerView.setBackground(UiUtils.createCornerDrawable(Color.BLACK, islandHeight / 2.0f));
        RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) contentView.anchor.getLayoutParams();
        anchorParams.width = islandHeight;
        contentView.anchor.setLayoutParams(anchorParams);

        // Text sizes follow the screen's shorter side, capped at half the island height
        BatteryIndicator battery = this.clockPanel;
        // Example: a shorter side of 1080 gives 34.56 px, but height 60 caps it at 30 px.
        float batteryTextSize = Math.min(UiUtils.getScreenMinDimension(battery.chargingLabel.getContext()) * 3.2f / 100.0f, this.height / 2.0f);
        battery.chargingLabel.setTextSize(0, batteryTextSize);
        battery.levelText.setTextSize(0, batteryTextSize);
        // Paddings are fixed fractions of the height: a quarter around text, an eighth around
        // icons and a tenth around album art; height 60 gives 15, 7 and 6 px.
        int batteryPadding = this.height / 4;
        battery.batteryIcon.setPadding(batteryPadding, 0, batteryPadding, 0);
        battery.chargingLabel.setPadding(batteryPadding, 0, batteryPadding, 0);

        MusicWindow music = this.mediaPanel;
        music.position = this.height;
        int musicPadding = this.height / 10;
        music.albumArt.setPadding(musicPadding, musicPadding, musicPadding, musicPadding);

        ChargingWindow chargingWindow = this.callPanel;
        // The call panel's text uses 4 percent of the shorter side instead of 3.2; a shorter side
        // of 1080 gives 43.2 px, capped at 30 px for height 60.
        float chargingTextSize = Math.min(UiUtils.getScreenMinDimension(chargingWindow.primaryText.getContext()) * 4.0f / 100.0f, this.height / 2.0f);
        chargingWindow.primaryText.setTextSize(0, chargingTextSize);
        chargingWindow.secondaryText.setTextSize(0, chargingTextSize);
        int chargingPadding = this.height / 4;
        chargingWindow.primaryText.setPadding(chargingPadding, 0, chargingPadding, 0);
        chargingWindow.secondaryText.setPadding(chargingPadding, 0, chargingPadding, 0);

        ChargingIsland chargingIsland = this.chargePanel;
        int iconPadding = this.height / 8;
        chargingIsland.iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        int titlePadding = this.height / 4;
        chargingIsland.titleText.setPadding(titlePadding, 0, titlePadding, 0);
        float screenWidth = UiUtils.getScreenMinDimension(chargingIsland.titleText.getContext());
        float maxTextSize = this.height / 2.0f;
        chargingIsland.titleText.setTextSize(0, Math.min(screenWidth * 4.0f / 100.0f, maxTextSize));
        int subtitlePadding = titlePadding / 2;
        chargingIsland.subText.setPadding(subtitlePadding, 0, subtitlePadding, 0);
        chargingIsland.subText.setTextSize(0, Math.min(screenWidth * 3.2f / 100.0f, maxTextSize));

        NotificationWindow notificationWindow = this.timerPanel;
        int notificationPadding = this.height / 8;
        notificationWindow.largeIcon.setPadding(notificationPadding, notificationPadding, notificationPadding, notificationPadding);
        notificationWindow.appIcon.setPadding(notificationPadding, notificationPadding, notificationPadding, notificationPadding);
        ScaledTextView notificationText = notificationWindow.titleText;
        notificationText.setTextSize(0, Math.min(UiUtils.getScreenMinDimension(notificationText.getContext()) * 4.0f / 100.0f, this.height / 2.0f));

        NotificationIsland notificationIsland = this.notificationPanel;
        notificationIsland.maxCount = this.height;
        int islandPadding = this.height / 8;
        notificationIsland.firstIcon.setPadding(islandPadding, islandPadding, islandPadding, islandPadding);
        notificationIsland.secondIcon.setPadding(islandPadding, islandPadding, islandPadding, islandPadding);
        notificationIsland.thirdIcon.setPadding(islandPadding, islandPadding, islandPadding, islandPadding);
        // Only an attached window is updated; otherwise the new parameters take effect at the next
        // addView in show.
        if (this.attached) {
            try {
                this.windowManager.updateViewLayout(this.root, this.layoutParams);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * -1 for any argument leaves that part unchanged.
     */
    public final void applyLocation(int location, int x, int y) {
        if (x != -1) {
            this.layoutParams.x = x;
        }
        if (location != -1) {
            // Location 0 and any value above 1 set a fixed gravity and keep x. Location 1 restores
            // the constructor's gravity and zeroes x, so a stored x offset has no effect there.
            if (location == 0) {
                this.layoutParams.gravity = 8388659;
            } else if (location == 1) {
                this.layoutParams.gravity = 49;
                this.layoutParams.x = 0;
            } else {
                this.layoutParams.gravity = 8388661;
            }
        }

        if (y != -1) {
            // y is copied to every companion panel, so they open at the same vertical position as
            // the island.
            this.mediaPanel.layoutParams.y = y;
            this.callPanel.layoutParams.y = y;
            this.chargePanel.layoutParams.y = y;
            this.timerPanel.layoutParams.y = y;
            this.notificationPanel.layoutParams.y = y;
            this.layoutParams.y = y;
        }
        if (this.attached) {
            try {
                this.windowManager.updateViewLayout(this.root, this.layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A linear scan for duplicates keeps each id at most once, and the list is re-sorted ascending
     * after an insert; [0, 1000] plus 100 becomes [0, 100, 1000].
     */
    public final void addPriority(int priority) {
        boolean exists = false;
        for (Integer id : this.activeIds) {
            if (id == priority) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            this.activeIds.add(priority);
            // Comparator.comparingInt needs API 24; older platforms get the same ascending order
            // from an anonymous comparator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(this.activeIds, Comparator.comparingInt(n -> n));
            } else {
                Collections.sort(this.activeIds, new Comparator<Integer>() {
                    @Override
                    public final int compare(Integer first, Integer second) {
                        return first - second;
                    }
                });
            }

        }
    }

    /**
     * Charging maps to priority 0, the lowest id, so it moves to the front of activeIds. The
     * island is rebuilt only while attached; when charging, show runs first, so the window is
     * added before that check.
     */
    public final void updateState(boolean isCharging, boolean updateClock) {
        if (updateClock) {
            this.clockPanel.update(this.service);
        }
        if (isCharging) {
            this.addPriority(0);
            this.show();
        } else {
            this.removePriority(0);
        }
        if (this.attached) {
            this.rescheduleShow();
        }
    }

    /**
     * Earlier results are cleared before the loader starts on a new thread, so readers may see an
     * empty list until it finishes; this method never resets loading.
     */
    public final void startLoading() {
        this.loading = true;
        if (this.items != null) {
            this.items.clear();
        }
        new Thread(new BackgroundLoader(this, 1)).start();
    }

    /**
     * Removes the first matching id; if the id is absent, the method returns without sorting.
     */
    public final void removePriority(int priority) {
        boolean removed = false;
        for (Integer id : this.activeIds) {
            if (id == priority) {
                // The break right after remove means the loop's iterator is never advanced once
                // the list has changed.
                this.activeIds.remove(id);
                removed = true;
                break;
            }
        }
        if (!removed) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(this.activeIds, Comparator.comparingInt(n -> n));
        } else {
            Collections.sort(this.activeIds, new Comparator<Integer>() {
                @Override
                public final int compare(Integer first, Integer second) {
                    return first - second;
                }
            });
        }
    }

    /**
     * The notification and timer panels are collapsed on every call, even when root is not
     * attached; removal errors are ignored after attached is already cleared.
     */
    public final void detach() {
        this.notificationPanel.setExpanded(false);
        this.timerPanel.setExpanded(false);
        if (this.attached) {
            this.attached = false;
            try {
                this.windowManager.removeView(this.root);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Under auto-hide the content may shrink to one height wide. Otherwise its minimum leaves room
     * for two height-wide ends: width 300 with height 60 gives 180, and width 120 with height 60
     * gives 120.
     */
    public final void setAutoHideEnabled(boolean enabled) {
        this.autoHide = enabled;
        this.content.setAutoHide(this.autoHide);
        if (this.autoHide) {
            // The hide is posted only for a positive delay.
            if (this.autoHideDelay > 0) {
                this.handler.postDelayed(this.hideRunnable, (long) this.autoHideDelay);
            }
            this.content.setMinimumWidth(this.height);
        } else {
            this.handler.removeCallbacks(this.hideRunnable);
            this.content.setMinimumWidth(this.width > this.height * 2 ? this.width - this.height * 2 : this.width);
        }

    }

    /**
     * The overlay's handle in NotificationIsland, which reaches the overlay through it when its
     * list changes.
     */
    public static final class IslandControllerCallback implements NotificationIsland.IslandCallback {
        public final IslandOverlay overlay;

        public IslandControllerCallback(IslandOverlay overlay) {
            this.overlay = overlay;
        }
    }
}
