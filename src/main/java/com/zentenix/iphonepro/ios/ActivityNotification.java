/*
 * Shows a white full-screen list of apps with a master toggle and an ad banner, letting the user
 * choose which apps' notifications are kept. The view shows a loading dialog straight away, then
 * loads the list on a background thread whose result returns through a Handler to
 * NotificationLoadedCallback. The adapter is given the same notifications and savedNotifications
 * lists the view holds, so changes to those lists show after the adapter is notified. Flipping the
 * toggle rebuilds the saved list, stores it as JSON in preferences and starts
 * MyServiceNotification with action_notification.
 */
package com.zentenix.iphonepro.ios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentenix.iphonepro.ios.ads.meme.ViewBanner;
import com.zentenix.iphonepro.ios.service.MyServiceNotification;

import adapter.NotificationAdapter;
import app.wallpaper.ProgressActivity;
import app.ui.dialog.LoadingDialog;
import app.model.AppInfo;
import app.island3.UiUtils;
import app.ui.ScaledTextView;
import app.ui.ToggleSwitchView;

import com.google.gson.Gson;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class ActivityNotification extends ProgressActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is opaque white, used for the status bar, the navigation bar and the window
        // background.
        Window window = getWindow();
        window.setNavigationBarColor(-1);
        window.setStatusBarColor(-1);
        window.getDecorView().setBackgroundColor(-1);
        NotificationView notificationView = new NotificationView(this);
        setContentView(notificationView);
    }

    /**
     * Holds the screen's views and the two lists; it receives the toggle's status changes as the
     * toggle's callback.
     */
    public final class NotificationView extends LinearLayout implements ToggleSwitchView.ToggleStatusCallback, NotificationAdapter.SaveListener {
        public final ActivityNotification activity = ActivityNotification.this;
        public final ArrayList<AppInfo> notifications;
        public final ArrayList<String> savedNotifications;
        public final ToggleSwitchView toggleSwitch;
        public final NotificationAdapter adapter;
        public final LoadingDialog loadingDialog;

        public NotificationView(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            int screenMinDimension = UiUtils.getScreenMinDimension(context);
            int padding = screenMinDimension / 25;
            int topBarPadding = screenMinDimension / 30;
            // For a 1080 px shorter side: padding 43, top bar padding 36, toggle height 68 (1080 *
            // 6.3 / 100 truncated) and a 126 px back button.
            int toggleHeight = (int) (screenMinDimension * 6.3f / 100.0f);
            int backButtonSize = (int) (topBarPadding * 3.5f);

            // Top bar
            LinearLayout topBar = new LinearLayout(context);
            topBar.setOrientation(LinearLayout.HORIZONTAL);
            topBar.setGravity(Gravity.CENTER_VERTICAL);
            addView(topBar, -1, -2);

            // Back button
            ImageView backButton = new ImageView(context);
            backButton.setImageResource(R.drawable.im_back);
            backButton.setPadding(topBarPadding, topBarPadding, topBarPadding, topBarPadding);
            backButton.setOnClickListener(new NotificationBackClickListener(this));
            topBar.addView(backButton, backButtonSize, backButtonSize);

            // Title
            ScaledTextView titleTextView = new ScaledTextView(context);
            titleTextView.setTextColor(Color.parseColor("#303030"));
            titleTextView.applyStyle(600, 5.0f);
            titleTextView.setText(R.string.notification);
            topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, -2, 1.0f));

            // Toggle switch
            toggleSwitch = new ToggleSwitchView(context);
            toggleSwitch.setStatusResult(this);
            // Width keeps a 13.6 : 8.3 ratio to the height, for example 68 high gives 111 wide.
            LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams((int) (toggleHeight * 13.6f / 8.3f), toggleHeight);
            toggleParams.setMargins(0, 0, padding, 0);
            topBar.addView(toggleSwitch, toggleParams);

            // Divider
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#d9d9d9"));
            addView(divider, -1, 2);

            // RecyclerView
            savedNotifications = new ArrayList<>();
            notifications = new ArrayList<>();
            adapter = new NotificationAdapter(notifications, savedNotifications, this);
            RecyclerView recyclerView = new RecyclerView(context, null);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
            // Zero height with weight 1 lets the list take the height between the top bar and the
            // banner.
            LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(-1, 0);
            recyclerViewParams.weight = 1.0f;
            addView(recyclerView, recyclerViewParams);

            // Banner
            ViewBanner banner = new ViewBanner(context);
            addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Loading dialog
            loadingDialog = new LoadingDialog(context);
            // The spinner and message view may not exist until the dialog is built, so the message
            // is stored in the message field when the view is missing.
            if (loadingDialog.spinner != null) {
                loadingDialog.startSpinning(loadingDialog.spinner);
            }
            if (loadingDialog.messageView != null) {
                loadingDialog.messageView.setText(R.string.loading_o);
            } else {
                loadingDialog.message = loadingDialog.getContext().getString(R.string.loading_o);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // The Handler is created here on the thread running the constructor, so the loading
            // thread's message is handled by NotificationLoadedCallback on that thread.
            Handler handler = new Handler(new NotificationLoadedCallback(this));
            new Thread(new NotificationLoadTask(this, handler)).start();
        }

        @Override
        public final void onStatusChanged(boolean enabled) {
            savedNotifications.clear();
            if (enabled) {
                for (AppInfo app : notifications) {
                    savedNotifications.add(app.packageName);
                }
            }
            saveNotifications();
            adapter.notifyDataSetChanged();
        }

        public final void saveNotifications() {
            // The saved list is written as a JSON array under arr_notification_save in the
            // zentenix preferences, and the service is then started to pick up the change.
            getContext().getSharedPreferences("zentenix", Context.MODE_PRIVATE).edit().putString("arr_notification_save", new Gson().toJson(savedNotifications)).apply();
            Intent intent = new Intent(getContext(), MyServiceNotification.class);
            intent.setAction("action_notification");
            ActivityNotification.this.startService(intent);
        }
    }
}
