/*
 * Hosts the main settings screen and its interstitial ads. onCreate builds a scrolling
 * SettingsLayout and starts the MAX, IronSource and AdMob interstitial providers; every onResume
 * re-runs refreshPermissionState to update the permission panel and function rows. launchWithAd is
 * the path for opening other screens: on odd-numbered calls it stores the target intent and shows
 * the first ready ad, otherwise it starts the intent directly. The MAX listener starts the stored
 * intent once its ad is hidden or fails to display. Back press shows either an exit dialog or a
 * rate dialog, depending on a stored flag.
 */
package com.zentenix.iphonepro.ios;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.zentenix.iphonepro.ios.ads.meme.ViewNativeExit;
import com.zentenix.iphonepro.ios.ads.meme.ViewNativeOther;
import com.zentenix.iphonepro.ios.service.ServiceControl;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;

import app.wallpaper.ProgressActivity;
import app.main.DialogDismissListener;
import app.main.ExitConfirmListener;
import app.main.InterstitialListener;
import app.main.RateListener;
import app.main.SdkInitListener;
import app.main.WallpaperClickListener;
import app.music.MusicWindowHideCallback;
import app.island3.DialerUtils;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.ui.PermissionItemView;
import app.ui.PermissionPanelView;
import app.ui.SettingsPanel;
import app.ui.ScaledTextView;
import app.ui.dialog.RateDialog;
import ads.ui.ConsentManager;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressLint("WrongConstant")
public class MainActivity extends ProgressActivity {
    /**
     * Loaded AdMob interstitial, set on a successful load and cleared on failure; launchWithAd
     * tries it first.
     */
    public InterstitialAd interstitialAd;
    /**
     * Consecutive MAX load failures, used as the backoff exponent; reset to 0 on a successful
     * load.
     */
    public int maxRetryCount = 0;
    /**
     * Runs the delayed MAX retries; onDestroy removes its pending callbacks.
     */
    public final Handler handler = new Handler();
    /**
     * Intent stored by launchWithAd just before an ad is shown; the MAX listener starts it when
     * that ad is hidden or fails to display.
     */
    public Intent pendingIntent;
    /**
     * Given to the permission panel in SettingsLayout; it holds only a reference back to this
     * activity.
     */
    public final PermissionPanelView.PermissionResultCallback permissionResultListener =
            new PermissionResultHandler(this);
    public SettingsLayout settingsView;
    public MaxInterstitialAd maxInterstitialAd;
    /**
     * Static, so the count of launchWithAd calls carries across activity instances; odd counts are
     * the ones that try to show an ad.
     */
    public static int showCount = 0;
    /**
     * Static flag, reset to false on each onCreate.
     */
    public static boolean interstitialShown = false;
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new MusicWindowHideCallback(this, 1));

    /**
     * Loads one AdMob interstitial unless consent does not allow ad requests. A loaded ad is kept
     * in interstitialAd with MainAdCallback attached; a failure leaves the field null, so
     * launchWithAd moves on to the next provider.
     */
    public final void loadAdmobInterstitial() {
        if (!ConsentManager.getInstance(this).canRequestAds()) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                "YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public final void onAdLoaded(InterstitialAd ad) {
                        MainActivity.this.interstitialAd = ad;
                        ad.setFullScreenContentCallback(new MainAdCallback(MainActivity.this));
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError adError) {
                        MainActivity.this.interstitialAd = null;
                    }
                });
    }

    /**
     * Destroys the previous MAX interstitial, if any, then builds a new one, attaches its listener
     * and starts loading. After each hide or
     * failed display the listener preloads the next ad.
     */
    public final void loadMaxInterstitial() {
        if (maxInterstitialAd != null) maxInterstitialAd.destroy();
        maxInterstitialAd = new MaxInterstitialAd(getString(R.string.max_full), this);
        maxInterstitialAd.setListener(
                new MaxAdListener() {
                    @Override
                    public void onAdDisplayed(MaxAd ad) {}

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // The stored intent is started first to continue the navigation the ad
                        // interrupted, then the next ad is preloaded.
                        startActivity(pendingIntent);
                        if (maxInterstitialAd != null) maxInterstitialAd.loadAd();
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {}

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // Backoff example: retry 1 waits 2 s and retry 3 waits 8 s; from retry 6
                        // on, the exponent is capped, so every wait is 64 s.
                        maxRetryCount++;
                        long delayMillis =
                                TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, maxRetryCount)));
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (maxInterstitialAd != null) maxInterstitialAd.loadAd();
                                    }
                                },
                                delayMillis);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        // A failed display still starts the stored intent, so the user is not left
                        // on this screen.
                        startActivity(pendingIntent);
                        if (maxInterstitialAd != null) maxInterstitialAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        maxRetryCount = 0;
                    }
                });
        maxInterstitialAd.loadAd();
    }

    /**
     * The permission panel's result callback. The three row listeners cast it back to reach this
     * activity and its permissionLauncher.
     */
    public static final class PermissionResultHandler implements PermissionPanelView.PermissionResultCallback {
        public final MainActivity activity;

        PermissionResultHandler(MainActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Vertical root view of the screen. From top to bottom it holds the title, permission panel, a
     * native ad, the main function rows and a bottom banner panel.
     */
    public final class SettingsLayout extends LinearLayout {
        public final MainActivity activity = MainActivity.this;
        public final PermissionItemView appItem;
        public final PermissionItemView notificationItem;
        public final PermissionItemView positionItem;
        public final PermissionItemView enableItem;
        public final PermissionItemView autoHideItem;
        public final PermissionPanelView permissionView;
        public final LinearLayout functionList;
        public final SettingsPanel bannerAd;
        /**
         * Result of the last refreshPermissionState: true only when the overlay,
         * notification-listener and accessibility checks all pass.
         */
        public boolean allEnabled;

        public SettingsLayout(final Context context) {
            super(context);
            setOrientation(VERTICAL);
            // Animates children appearing and disappearing, such as the permission panel switching
            // to GONE.
            setLayoutTransition(new LayoutTransition());
            // For a 1080px short side, integer division gives itemHeight 154, smallSpace 36, space 43
            // and halfSpace 21.
            int screenMinDimension = UiUtils.getScreenMinDimension(context);
            int itemHeight = screenMinDimension / 7;
            int smallSpace = screenMinDimension / 30;
            int space = screenMinDimension / 25;
            ScaledTextView titleText =
                    new ScaledTextView(context);
            titleText.applyStyle(600, 7);
            titleText.setText(R.string.settings);
            titleText.setPadding(space, space / 2, space, 0);
            titleText.setTextColor(Color.parseColor("#333333"));
            // In these addView and LayoutParams calls, -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
            addView(titleText, -2, -2);
            permissionView = new PermissionPanelView(this.getContext());
            // The panel reports its results to the activity's permissionResultListener.
            permissionView.setPermissionResult(permissionResultListener);
            LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(-1, -2);
            int halfSpace = space / 2;
            panelParams.setMargins(0, halfSpace, 0, halfSpace);
            addView(permissionView, panelParams);
            ViewNativeOther mainNativeView = new ViewNativeOther(MainActivity.this);
            mainNativeView.setActivity(MainActivity.this);
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(-1, -2);
            adParams.setMargins(0, smallSpace, 0, 0);
            addView(mainNativeView, adParams);
            functionList = new LinearLayout(this.getContext());
            functionList.setLayoutTransition(new LayoutTransition());
            functionList.setOrientation(VERTICAL);
            ViewGroup.MarginLayoutParams functionParams = new LinearLayout.LayoutParams(-1, -2);
            functionParams.setMargins(0, space, 0, halfSpace);
            addView(functionList, functionParams);
            ScaledTextView functionTitle = new ScaledTextView(this.getContext());
            functionTitle.applyStyle(600, 5);
            functionTitle.setText("Main Functions");
            functionTitle.setTextColor(Color.parseColor("#333333"));
            functionTitle.setPadding(smallSpace, smallSpace, smallSpace, (smallSpace / 2) + 10);
            functionList.addView(functionTitle, -1, -2);
            enableItem = new PermissionItemView(this.getContext());
            enableItem.setContent(R.drawable.ic_enable, R.string.enable_v);
            // Each function row gets the fixed itemHeight, for example 154 px on a 1080 px short
            // side.
            functionList.addView(enableItem, -1, itemHeight);
            autoHideItem = new PermissionItemView(this.getContext());
            // The switch starts from the stored auto-hide preference.
            autoHideItem.setToggle(new AutoHideSwitchListener(this), PrefsHelper.isAutoHide(context));
            autoHideItem.setContent(R.drawable.ic_hide, R.string.auto_hide);
            functionList.addView(autoHideItem, -1, itemHeight);
            appItem = new PermissionItemView(this.getContext());
            appItem.setContent(R.drawable.ic_app, R.string.app);
            appItem.addChevron();
            appItem.setOnClickListener(new AppClickListener(this));
            functionList.addView(appItem, -1, itemHeight);
            notificationItem = new PermissionItemView(this.getContext());
            notificationItem.setContent(R.drawable.ic_notification, R.string.notification);
            notificationItem.addChevron();
            notificationItem.setOnClickListener(new NotificationClickListener(this));
            functionList.addView(notificationItem, -1, itemHeight);
            positionItem = new PermissionItemView(this.getContext());
            positionItem.setContent(R.drawable.ic_position, R.string.position);
            positionItem.addChevron();
            positionItem.setOnClickListener(new PositionClickListener(this));
            functionList.addView(positionItem, -1, itemHeight);
            PermissionItemView wallpaperItem = new PermissionItemView(this.getContext());
            wallpaperItem.setContent(R.drawable.ic_wallpaper, R.string.wallpaper);
            wallpaperItem.addChevron();
            // The last row in the list hides its divider.
            wallpaperItem.hideDivider();
            wallpaperItem.setOnClickListener(new WallpaperClickListener(this, 0));
            functionList.addView(wallpaperItem, -1, itemHeight);
            bannerAd = new SettingsPanel(this.getContext());
            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(-1, -2);
            bannerParams.setMargins(0, space, 0, space);
            addView(bannerAd, bannerParams);
            // The enable toggle is wired last, once every row field and the banner are assigned,
            // and starts from PrefsHelper.isViewEnabled.
            enableItem.setToggle(new ServiceToggleListener(this), PrefsHelper.isViewEnabled(context));
        }

        /**
         * Recomputes allEnabled from system state and updates alphas. All three permission rows
         * start dimmed at 0.4. Checks run in the order overlay, notification listener,
         * accessibility, and only the first missing one is raised to 1.0, with later checks
         * skipped. Example: overlay granted but listener missing raises the notification row,
         * while accessibility stays unchecked and dimmed.
         */
        public final void refreshPermissionState() {
            permissionView.setVisibility(View.VISIBLE);
            permissionView.drawOverlayRow.setAlpha(0.4F);
            permissionView.notificationRow.setAlpha(0.4F);
            permissionView.accessibilityRow.setAlpha(0.4F);
            boolean allGranted = true;
            if (!DialerUtils.canDrawOverlays(permissionView.getContext())) {
                permissionView.drawOverlayRow.setAlpha(1.0F);
                allGranted = false;
            } else {
                Context panelContext = permissionView.getContext();
                // The secure setting lists enabled notification-listener components; a substring
                // match on the package name counts as enabled, and a null setting counts as
                // missing.
                String listeners = Settings.Secure.getString(panelContext.getContentResolver(),
                        "enabled_notification_listeners");
                if (listeners == null || !listeners.contains(panelContext.getPackageName())) {
                    permissionView.notificationRow.setAlpha(1.0F);
                    allGranted = false;
                } else {
                    // 0 when the service is running, otherwise -2 if listed as enabled, -1 if not
                    int accessibilityState;
                    // A connected service counts as granted without reading the settings string.
                    if (ServiceControl.connected) {
                        accessibilityState = 0;
                    } else {
                        ComponentName serviceName = new ComponentName(panelContext, ServiceControl.class);
                        String services = Settings.Secure.getString(panelContext.getContentResolver(),
                                "enabled_accessibility_services");
                        boolean serviceListed = false;
                        if (services != null) {
                            // enabled_accessibility_services is a colon-separated list of
                            // flattened component names; each entry is parsed and compared with
                            // this app's ServiceControl component, and unparsable entries are
                            // skipped.
                            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                            splitter.setString(services);
                            while (splitter.hasNext()) {
                                ComponentName enabledName = ComponentName.unflattenFromString(splitter.next());
                                if (enabledName != null && enabledName.equals(serviceName)) {
                                    serviceListed = true;
                                    break;
                                }
                            }
                        }
                        accessibilityState = serviceListed ? -2 : -1;
                    }
                    if (accessibilityState == 0) {
                        // The panel is hidden once everything is granted, and shown again at the
                        // top of the next check.
                        permissionView.setVisibility(View.GONE);
                    } else {
                        // -1 and -2 are handled the same way here: both raise the accessibility
                        // row.
                        permissionView.accessibilityRow.setAlpha(1.0F);
                        allGranted = false;
                    }
                }
            }
            allEnabled = allGranted;

            // Function rows are dimmed as a group until every permission passes. The four
            // dependent rows are also dimmed one by one unless the view is enabled in preferences.
            // The enable and wallpaper rows get no alpha of their own.
            functionList.setAlpha(allEnabled ? 1.0F : 0.4F);
            if (allEnabled) {
                if (PrefsHelper.isViewEnabled(getContext())) {
                    autoHideItem.setAlpha(1.0F);
                    appItem.setAlpha(1.0F);
                    positionItem.setAlpha(1.0F);
                    notificationItem.setAlpha(1.0F);
                } else {
                    autoHideItem.setAlpha(0.4F);
                    appItem.setAlpha(0.4F);
                    positionItem.setAlpha(0.4F);
                    notificationItem.setAlpha(0.4F);
                }
            } else {
                autoHideItem.setAlpha(0.4F);
                appItem.setAlpha(0.4F);
                positionItem.setAlpha(0.4F);
                notificationItem.setAlpha(0.4F);
            }
        }
    }

    /**
     * Super is never called, so back never closes the activity by itself; the dialog shown decides
     * what happens next.
     */
    @Override
    public final void onBackPressed() {
        // The is_rate_app flag in the zentenix preferences picks the dialog; it is false when
        // missing.
        boolean isRateApp =
                getSharedPreferences("zentenix", MODE_PRIVATE)
                        .getBoolean("is_rate_app", false);
        if (isRateApp) {
            Dialog exitDialog = new Dialog(this, android.R.style.Theme_Dialog);
            // A transparent window background lets the layout's own background show.
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            exitDialog.setContentView(R.layout.exit_dialog);

            ViewNativeExit exitAd = exitDialog.findViewById(R.id.admob_view);
            exitAd.setActivity(MainActivity.this);

            exitDialog
                    .findViewById(R.id.confirm)
                    .setOnClickListener(new ExitConfirmListener(MainActivity.this, exitDialog));
            exitDialog
                    .findViewById(R.id.cancel)
                    .setOnClickListener(new DialogDismissListener(exitDialog, 0));
            exitDialog.show();
            // The width is set after show(), to 90% of the screen width with wrap-content height,
            // for example 972 px on a 1080 px wide screen.
            exitDialog
                    .getWindow()
                    .setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9), -2);
        } else {
            // Until the rate flag is set, back shows the rate dialog instead of the exit dialog.
            new RateDialog(this, new RateListener(this)).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialShown = false;
        ScrollView scrollContainer = new ScrollView(this);
        scrollContainer.setBackgroundColor(Color.parseColor("#efefef"));
        // Fill viewport stretches the settings layout to at least the screen height when its
        // content is shorter.
        scrollContainer.setFillViewport(true);
        scrollContainer.setVerticalScrollBarEnabled(false);
        OverScrollDecoratorHelper.setUpOverScroll(scrollContainer);
        settingsView = new SettingsLayout(this);
        scrollContainer.addView(settingsView, -1, -2);
        setContentView(scrollContainer);

        // MAX mediation is selected before the SDK is initialized; SdkInitListener receives the
        // result.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener(this));

        // IronSource is initialized for interstitials and starts loading one, which launchWithAd
        // checks with isInterstitialReady.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener(this));

        loadAdmobInterstitial();
    }

    /**
     * Starts launch, showing an interstitial first on odd-numbered calls. Example: calls 1 and 3
     * try AdMob, then IronSource, then a ready MAX ad, while calls 2 and 4 start the intent
     * directly. If no provider is ready, the intent is also started at once. When an ad is shown,
     * the intent is stored in pendingIntent and the method returns without starting it.
     */
    public static void launchWithAd(MainActivity activity, Intent launch) {
        Objects.requireNonNull(activity);
        showCount++;
        if (showCount % 2 != 0) {
            if (activity.interstitialAd != null) {
                activity.pendingIntent = launch;
                activity.interstitialAd.show(activity);
                return;
            } else if (IronSource.isInterstitialReady()) {
                activity.pendingIntent = launch;
                IronSource.showInterstitial();
                return;
            } else if (activity.maxInterstitialAd != null) {
                if (activity.maxInterstitialAd.isReady()) {
                    activity.pendingIntent = launch;
                    activity.maxInterstitialAd.showAd();
                    return;
                }
            }
        }
        activity.startActivity(launch);
    }

    @Override
    public final void onDestroy() {
        // Pending MAX retry runnables are dropped so none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        if (maxInterstitialAd != null) {
            maxInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume picks up permissions granted in system settings while the
        // user was away.
        settingsView.refreshPermissionState();
        Objects.requireNonNull(settingsView.bannerAd);
        IronSource.onResume(this);
        // MAX is reloaded when there is no instance or the current one is not ready; a ready ad is
        // kept.
        if (maxInterstitialAd == null || !maxInterstitialAd.isReady()) {
            loadMaxInterstitial();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
