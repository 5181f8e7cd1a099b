/*
 * Keeps a list of status bar notifications and displays the first one in a NotificationView2
 * overlay window. The second and third icons get click and long-click listeners that act on list
 * entries 1 and 2. Once posted, refreshTask removes one entry every ten seconds until the list is
 * empty. removeNotification matches entries by package name. When the list empties, it cancels the
 * timer and tells the IslandOverlay to collapse and drop priority 60. It reaches that overlay by
 * casting the supplied callback to IslandControllerCallback, so that is the type callers must
 * pass.
 */
package app.island;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Iterator;

import app.callbacks.island.IslandHideCallback;
import app.island2.IslandOverlay;
import app.island2.IslandOverlay.IslandControllerCallback;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.notification.NotificationView2;

@SuppressLint("WrongConstant")
public final class NotificationIsland {
    public final WindowManager windowManager;
    public final LayoutParams layoutParams;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final IslandCallback window;
    public final Handler handler;
    public final NotificationView2 notificationView;
    public boolean shown;
    public boolean expanded;
    public final ArrayList<StatusBarNotification> notifications;
    public int maxCount = 100;

    // While notifications remain, drops the last one in the list every 10 seconds
    public final Runnable refreshTask=new Runnable() {
        @Override
        public void run() {
            if(notifications.size()!=0){
                // The task reposts itself before removing, and each run stops once the size check
                // fails. When the list empties, removeNotification also cancels this pending post.
                handler.postDelayed(refreshTask,10000);
                removeNotification(notifications.get(notifications.size()-1));
            }
        }
    };



    public NotificationIsland(Context context, WindowManager windowManager, IslandCallback window) {
        this.windowManager = windowManager;
        this.window = window;
        notifications = new ArrayList<>();
        // A no-argument Handler binds to the calling thread's Looper, so the object must be
        // constructed on a thread that has one, such as the main thread.
        handler = new Handler();
        firstIcon = new ImageView(context);
        secondIcon = new ImageView(context);
        thirdIcon = new ImageView(context);
        firstIcon.setAdjustViewBounds(true);
        secondIcon.setAdjustViewBounds(true);
        thirdIcon.setAdjustViewBounds(true);
        int screenWidth = UiUtils.getScreenMinDimension(context);
        layoutParams = new LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            layoutParams.type = LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            layoutParams.flags =
                    LayoutParams.FLAG_NOT_FOCUSABLE
                            | LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
            layoutParams.flags =
                    LayoutParams.FLAG_NOT_FOCUSABLE
                            | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        }

        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);

        // The y offset comes from preferences, and the width is the smaller screen dimension minus
        // a truncated 2.6 percent margin on each side.
        layoutParams.y = PrefsHelper.getYDynamic(context);
        layoutParams.width = screenWidth - (int) (screenWidth * 2.6F / 100.0F) * 2;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        notificationView = new NotificationView2(context);
        notificationView.setViewHideResult(new IslandHideCallback(this));
        // The second and third icons open or preview entries 1 and 2; the first icon gets no
        // listener here.
        thirdIcon.setOnClickListener(new ThirdNotificationClick(this));
        thirdIcon.setOnLongClickListener(new ThirdNotificationLongClick(this));
        secondIcon.setOnClickListener(new SecondNotificationClick(this));
        secondIcon.setOnLongClickListener(new SecondNotificationLongClick(this));
    }


    public final void show() {
        // addView runs only when shown is false; a failed add resets the flag so that a later call
        // retries.
        if (!shown) {
            shown = true;
            try {
                windowManager.addView(notificationView, layoutParams);
            } catch (Exception e) {
                shown = false;
            }

        }
    }

    /**
     * Fires the content intent of the first notification. Empty lists and notifications without an
     * intent do nothing, and a cancelled intent is only logged.
     */
    public final void openFirst() {
        if (notifications.size() > 0) {
            PendingIntent pendingIntent = notifications.get(0).getNotification().contentIntent;
            if (pendingIntent != null) {
                try {
                    pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Removes at most one entry: the first whose package matches the argument. If the list holds
     * two notifications from the same app, one call removes only the earlier one. A null argument
     * is ignored.
     */
    public final void removeNotification(StatusBarNotification statusBarNotification) {
        if (statusBarNotification != null) {
            boolean removed = false;
            Iterator<StatusBarNotification> iterator=this.notifications.iterator();
            while (true){
                if(iterator.hasNext()){
                    StatusBarNotification notification= iterator.next();
                    if(notification.getPackageName().equals(statusBarNotification.getPackageName())){
                        // Removing through the list and breaking at once means the iterator is
                        // never advanced after the change, which would otherwise throw
                        // ConcurrentModificationException.
                        this.notifications.remove(notification);
                        removed=true;
                        break;
                    }
                }else {
                    break;
                }
            }

            if (removed) {
                // The last notification is gone, so the timer stops, the panel collapses and
                // priority 60 is released. The overlay reschedules its display only while it is
                // attached.
                if(this.notifications.size()==0){
                    handler.removeCallbacks(refreshTask);
                    IslandOverlay overlay=((IslandControllerCallback) window).overlay;
                    overlay.notificationPanel.setExpanded(false);
                    overlay.removePriority(60);
                    if(overlay.attached){
                        overlay.rescheduleShow();
                    }
                    return;
                }
                // With entries still left, a refresh is requested only if the first icon sits in a
                // view hierarchy and the overlay is attached.
                if(this.firstIcon.getParent()!=null){
                    IslandOverlay overlay=((IslandControllerCallback) window).overlay;
                    if(overlay.attached){
                        overlay.rescheduleShow();
                    }
                }
            }
        }


    }

    /**
     * Loads entry 0 into the content view before attaching the window. An empty list leaves
     * everything unchanged.
     */
    public final void showFirst() {
        if (notifications.size() > 0) {
            notificationView.setNotification(notifications.get(0));
            notificationView.setShow(true);
            show();
        }
    }

    /**
     * Collapsing hides the content while the window stays attached; expanding only records the
     * flag.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded && shown) {
            notificationView.setShow(false);
        }
    }

    /**
     * Empty callback type. removeNotification casts it to IslandOverlay.IslandControllerCallback
     * to reach the overlay.
     */
    public interface IslandCallback {

    }


}
