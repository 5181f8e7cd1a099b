/*
 * Rebuilds the island's content for the id at the head of the overlay's active list and restarts
 * the auto-hide timer. The hide delay is chosen first. The panel for that id then has its views
 * attached to the left and right of the overlay's content, but only those not already in a parent,
 * so repeated runs reuse them. The notification branch loads up to three icons, may inflate a
 * clock app's custom remote view into the center, and changes layout and icons by notification
 * count. Id 0 schedules a DelayedRefresh to drop priority 0 after two seconds.
 */
package app.island2;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import app.island.BatteryIndicator;
import app.island.ChargingIsland;
import app.island.ChargingWindow;
import app.island.MusicWindow;
import app.island.NotificationIsland;
import app.island.NotificationWindow;
import app.island3.DialerUtils;
import app.island3.UiUtils;

import com.zentenix.iphonepro.ios.R;

/**
 * Main updater for the Dynamic Island
 */
public final class IslandUpdater implements Runnable {
    public final IslandOverlay overlay;

    public IslandUpdater(IslandOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        IslandOverlay overlay = this.overlay;
        // Cancels any pending hide first so that only the timer posted below can fire.
        overlay.handler.removeCallbacks(overlay.hideRunnable);

        // Determine auto-hide delay based on priority
        int delay;
        // Id 300 hides 2000 ms sooner than the base margin, so a margin of 5000 gives 3000; id 60
        // stays for a fixed 20000 ms; every other id uses the margin.
        if (overlay.activeIds.get(0) == 300) {
            delay = overlay.margin - 2000;
        } else if (overlay.activeIds.get(0) == 60) {
            delay = 20000;
        } else {
            delay = overlay.margin;
        }
        // The delay is stored on the overlay, and the notification branch may later overwrite it
        // with 0.
        overlay.autoHideDelay = delay;

        // With auto-hide off the delay is still recorded, but no hide is posted.
        if (overlay.autoHide) {
            overlay.handler.postDelayed(overlay.hideRunnable, delay);
        }

        int activeId = overlay.activeIds.get(0);
        if (activeId == 0) {
            BatteryIndicator clockPanel = overlay.clockPanel;
            IslandContentView content = overlay.content;
            DelayedRefresh delayedRefresh = new DelayedRefresh(overlay);
            
            // A view that already has a parent is skipped, because adding a child that already has
            // a parent throws, and this method runs again on every update.
            if (clockPanel.chargingLabel.getParent() == null) {
                content.addLeftViews(clockPanel.chargingLabel);
            }
            if (clockPanel.levelText.getParent() == null && clockPanel.batteryIcon.getParent() == null) {
                content.addRightViews(clockPanel.levelText, clockPanel.batteryIcon);
            }
            // A new Handler uses the current thread's Looper; after 2000 ms the refresh removes
            // priority 0 and reschedules.
            new Handler().postDelayed(delayedRefresh, 2000);
        } else if (activeId == 50) {
            NotificationWindow timerPanel = overlay.timerPanel;
            IslandContentView content = overlay.content;
            if (timerPanel.appIcon.getParent() == null) {
                content.addLeftViews(timerPanel.appIcon);
            }
            // Both right views are added together, and only when neither is attached.
            if (timerPanel.largeIcon.getParent() == null && timerPanel.titleText.getParent() == null) {
                content.addRightViews(timerPanel.titleText, timerPanel.largeIcon);
            }
        } else if (activeId == 60) {
            NotificationIsland notificationPanel = overlay.notificationPanel;
            IslandContentView content = overlay.content;
            
            // With no notifications nothing is drawn, although the hide timer above has already
            // been posted.
            if (notificationPanel.notifications.size() == 0) {
                return;
            }
            if (notificationPanel.firstIcon.getParent() == null) {
                content.addLeftViews(notificationPanel.firstIcon);
            }
            // The first notification's icon is loaded into the left slot on every run, sized by
            // maxCount.
            UiUtils.loadNotificationIcon(notificationPanel.notifications.get(0), notificationPanel.firstIcon, notificationPanel.maxCount);
            
            if (notificationPanel.secondIcon.getParent() == null) {
                int size = notificationPanel.maxCount;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // The left margin is the screen's smaller dimension divided by 50 in integer math,
                // so 1080 gives 21 pixels.
                params.setMargins(UiUtils.getScreenMinDimension(notificationPanel.thirdIcon.getContext()) / 50, 0, 0, 0);
                content.addRightView(notificationPanel.secondIcon, params);
            }
            if (notificationPanel.thirdIcon.getParent() == null) {
                int size = notificationPanel.maxCount;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(UiUtils.getScreenMinDimension(notificationPanel.thirdIcon.getContext()) / 50, 0, 0, 0);
                content.addRightView(notificationPanel.thirdIcon, params);
            }
            
            // For the Google clock app, a notification with a custom view template or flag has its
            // contentView inflated into the center area.
            String packageName = notificationPanel.notifications.get(0).getPackageName();
            if (packageName.equals("com.google.android.deskclock")) {
                Boolean containsCustomView = (Boolean) notificationPanel.notifications.get(0).getNotification().extras.get("android.contains.customView");
                String template = (String) notificationPanel.notifications.get(0).getNotification().extras.get("android.template");
                if ((template != null && template.toLowerCase().contains("customview")) || (containsCustomView != null && containsCustomView)) {
                    RemoteViews contentView = notificationPanel.notifications.get(0).getNotification().contentView;
                    if (contentView != null) {
                        content.getViewCenter().setBlend(true);
                        View view = contentView.apply(notificationPanel.firstIcon.getContext(), content.getViewCenter());
                        // -2 is WRAP_CONTENT for both sides; the right margin is an eighth of
                        // maxCount, so 96 gives 12.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        params.setMargins(0, 0, notificationPanel.maxCount / 8, 0);
                        // When the inflated view has more than one child, the second child is set
                        // to GONE.
                        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 1) {
                            ((ViewGroup) view).getChildAt(1).setVisibility(8);
                        }
                        content.getViewCenter().addView(view, params);
                    }
                }
            }
            
            // With exactly one notification, the center view is stretched from the left
            // container's start to the right container's end and faded in over 350 ms; the third
            // icon is hidden and the second loses its background.
            if (notificationPanel.notifications.size() == 1) {
                RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) content.centerView.getLayoutParams();
                centerParams.removeRule(RelativeLayout.START_OF);
                centerParams.addRule(RelativeLayout.ALIGN_START, content.leftContainer.getId());
                centerParams.addRule(RelativeLayout.ALIGN_END, content.rightContainer.getId());
                content.centerView.setLayoutParams(centerParams);
                content.centerView.animate().alpha(1.0f).setDuration(350).setInterpolator(new DecelerateInterpolator(1.0f)).start();
                notificationPanel.thirdIcon.setVisibility(8);
                notificationPanel.secondIcon.setBackgroundColor(0);
                
                String template = (String) notificationPanel.notifications.get(0).getNotification().extras.get("android.template");
                // The second icon is picked by type: no template from the default dialer's package
                // gives the call icon, a clock custom view clears it, a messaging style template
                // gives the message icon, and anything else gives the down arrow.
                if (template == null && notificationPanel.notifications.get(0).getPackageName().equals(DialerUtils.findDefaultDialerPackage(notificationPanel.secondIcon.getContext()))) {
                    notificationPanel.secondIcon.setImageResource(R.drawable.ic_call_phone);
                } else if (notificationPanel.notifications.get(0).getPackageName().equals("com.google.android.deskclock")) {
                    Boolean containsCustomView = (Boolean) notificationPanel.notifications.get(0).getNotification().extras.get("android.contains.customView");
                    boolean hasCustomView = (template != null && template.toLowerCase().contains("customview")) || (containsCustomView != null && containsCustomView);
                    if (hasCustomView && notificationPanel.notifications.get(0).getNotification().contentView != null) {
                        // A clock custom view keeps the island up: the delay becomes 0, the
                        // pending hide is cancelled and the panel's own refresh task is removed.
                        overlay.autoHideDelay = 0;
                        overlay.handler.removeCallbacks(overlay.hideRunnable);
                        notificationPanel.handler.removeCallbacks(notificationPanel.refreshTask);
                        // The custom view is shown in the center, so the icon is cleared
                        notificationPanel.secondIcon.setImageResource(0);
                    } else {
                        notificationPanel.secondIcon.setImageResource(R.drawable.ic_down_notification);
                    }
                } else if (template != null && template.toLowerCase().contains("messagingstyle")) {
                    notificationPanel.secondIcon.setImageResource(R.drawable.ic_message);
                } else {
                    notificationPanel.secondIcon.setImageResource(R.drawable.ic_down_notification);
                }
            } else {
                // Two notifications hide the third icon and put the second entry's icon in the
                // second slot; three or more fill both slots from entries 1 and 2, and later
                // entries are not shown.
                if (notificationPanel.notifications.size() == 2) {
                    notificationPanel.thirdIcon.setVisibility(8);
                    notificationPanel.secondIcon.setBackground(UiUtils.createOvalDrawable(-16777216));
                    content.alignCenterRight();
                    UiUtils.loadNotificationIcon(notificationPanel.notifications.get(1), notificationPanel.secondIcon, notificationPanel.maxCount);
                } else {
                    notificationPanel.thirdIcon.setVisibility(0);
                    notificationPanel.thirdIcon.setBackground(UiUtils.createOvalDrawable(-16777216));
                    notificationPanel.secondIcon.setBackground(UiUtils.createOvalDrawable(-16777216));
                    content.alignCenterRight();
                    UiUtils.loadNotificationIcon(notificationPanel.notifications.get(1), notificationPanel.secondIcon, notificationPanel.maxCount);
                    UiUtils.loadNotificationIcon(notificationPanel.notifications.get(2), notificationPanel.thirdIcon, notificationPanel.maxCount);
                }
            }
        } else if (activeId == 100) {
            MusicWindow mediaPanel = overlay.mediaPanel;
            IslandContentView content = overlay.content;
            if (mediaPanel.albumArt.getParent() == null) {
                content.addLeftViews(mediaPanel.albumArt);
            }
            if (mediaPanel.playbackView.getParent() == null) {
                // The play control is a square with side position, and its left and right margins
                // are a tenth of that, so 80 gives 8.
                int size = mediaPanel.position;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                int margin = mediaPanel.position / 10;
                params.setMargins(margin, 0, margin, 0);
                content.addRightView(mediaPanel.playbackView, params);
            }
        } else if (activeId == 200) {
            ChargingWindow callPanel = overlay.callPanel;
            IslandContentView content = overlay.content;
            // Id 200 puts the primary text, which the update handler sets to the event's day of
            // month, on the left and the secondary text on the right.
            if (callPanel.primaryText.getParent() == null) {
                content.addLeftViews(callPanel.primaryText);
            }
            if (callPanel.secondaryText.getParent() == null) {
                content.addRightViews(callPanel.secondaryText);
            }
        } else if (activeId == 300) {
            ChargingIsland chargePanel = overlay.chargePanel;
            IslandContentView content = overlay.content;
            // Icon and title are attached together, and only when both are detached.
            if (chargePanel.iconView.getParent() == null && chargePanel.titleText.getParent() == null) {
                content.addLeftViews(chargePanel.iconView, chargePanel.titleText);
            }
            if (chargePanel.subText.getParent() == null) {
                content.addRightViews(chargePanel.subText);
            }
        }
    }
}
