/*
 * Builds a settings screen entirely in code: a scrolling SettingsView above an ad banner, holding
 * calendar and location permission rows, a temperature unit toggle, a wind speed unit picker, a
 * location update row and a popup display time button. The view is created once in onCreate and
 * kept in settingsView, so onResume can re-read permission state whenever the screen comes back.
 * fetchLocation checks location services and the network, shows a blocking loading dialog, then
 * asks Play services for a single current location fix. Results go to a LocationHelper, while
 * missing permission goes to AppSettingsReceiver, which closes the dialog and shows a toast.
 */
package com.zentenix.iphonepro.ios;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.WorkSource;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.applovin.exoplayer2.a.d0_2;
import com.zentenix.iphonepro.ios.ads.meme.ViewBanner;
import com.zentenix.iphonepro.ios.service.ServiceControl;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import apicall.ApiCall;
import apiclient.ApiClient;
import app.wallpaper.ProgressActivity;
import checks.PriorityCheck;
import continuation.TaskSourceContinuation;
import core.ChargeHideCallback;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmCallback;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialog;
import app.weather.LocationResultListener;
import app.weather.LocationHelper;
import app.weather.LocationTaskListener;
import app.weather.NeverCancelToken;
import locationclient.LocationApiClient;
import locationservices.LocationServicesApi;
import androidx.core.content.ContextCompat;
import remotecall.CurrentLocationCall;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import app.island3.PrefsHelper;
import app.island3.UiUtils;
import app.ui.ChoiceClickListener;
import app.ui.ChoiceToggleView;
import app.ui.GrantRowView;
import app.ui.ScaledTextView;

@SuppressLint("WrongConstant")
public class ActivityApp extends ProgressActivity {
    /**
     * Assigned only in onCreate, so onResume depends on onCreate having run first; it is public so
     * the view can be reached from outside the activity.
     */
    public SettingsView settingsView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 and -2 sizes used throughout are MATCH_PARENT and WRAP_CONTENT; fill-viewport
        // stretches the settings content to at least the visible scroll height.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.parseColor("#efefef"));
        scrollView.setFillViewport(true);
        settingsView = new SettingsView(this);
        scrollView.addView(settingsView, -1, -2);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(1);
        // Zero height with weight 1 gives the scroll view all the height the banner leaves, so the
        // banner keeps its wrapped height pinned at the bottom.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, 0);
        scrollParams.weight = 1.0f;
        layout.addView(scrollView, scrollParams);
        layout.addView(new ViewBanner(this), -1, -2);
        setContentView(layout, new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Permissions can be granted or revoked in system settings while the screen is hidden, so
        // the rows and the location row's dimming are re-evaluated on every resume.
        settingsView.refreshStatus();
    }

    /**
     * Inner view that owns every control on the screen; fields are kept only for views that later
     * methods must update: the two permission rows and the location row in refreshStatus, the time
     * button in updateTimeText and the wind label after a unit is picked.
     */
    public final class SettingsView extends LinearLayout {
        public final ActivityApp activity = ActivityApp.this;
        public final GrantRowView calendarRow;
        public final GrantRowView locationRow;
        public final LoadingDialog loadingDialog;
        public final ScaledTextView windSpeedView;
        public final ChoiceToggleView updateLocationView;
        public final ScaledTextView timeShowView;

        public SettingsView(Context context) {
            super(context);
            loadingDialog = new LoadingDialog(context, getString(R.string.load_weather));
            setOrientation(LinearLayout.VERTICAL);
            // Sizes scale with the shorter screen side; for 1080 px that gives rows of 180,
            // padding 36, a 126 px back button and a margin of 43 (1080 / 25, truncated).
            int minDimension = UiUtils.getScreenMinDimension(context);
            int itemHeight = (minDimension / 6);
            int padding = (minDimension / 30);
            int buttonSize = (int) (padding * 3.5f);

            ImageView backButton = new ImageView(context);
            backButton.setImageResource(R.drawable.im_back);
            backButton.setPadding(padding, padding, padding, padding);
            backButton.setOnClickListener(new AppBackClickListener(this));
            addView(backButton, buttonSize, buttonSize);

            int margin = minDimension / 25;

            ScaledTextView appContentText = new ScaledTextView(context);
            appContentText.applyStyle(400, 3.8f);
            appContentText.setPadding(margin, 0, margin, margin);
            appContentText.setGravity(Gravity.CENTER_HORIZONTAL);
            appContentText.setTextColor(Color.parseColor("#888888"));
            appContentText.setText(R.string.app_content);
            addView(appContentText, -1, -2);

            LinearLayout permissionsContainer = new LinearLayout(context);
            // A color of -1 is opaque white, giving the card a white background against the grey
            // scroll background.
            permissionsContainer.setBackgroundColor(-1);
            permissionsContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -2);
            containerParams.setMargins(0, margin, 0, margin / 2);
            addView(permissionsContainer, containerParams);

            calendarRow = new GrantRowView(context);
            calendarRow.setTextContent(R.string.calendar_per);
            calendarRow.setOnGrantClick(new CalendarPermissionClickListener(this));
            permissionsContainer.addView(calendarRow, -1, itemHeight);

            View separator = new View(context);
            separator.setBackgroundColor(Color.parseColor("#eeeeee"));
            // A 2 px tall grey line separates the two permission rows.
            permissionsContainer.addView(separator, -1, 2);

            locationRow = new GrantRowView(context);
            locationRow.setTextContent(R.string.location_per);
            locationRow.setOnGrantClick(new LocationPermissionClickListener(this));
            permissionsContainer.addView(locationRow, -1, itemHeight);

            LinearLayout settingsContainer = new LinearLayout(context);
            settingsContainer.setOrientation(LinearLayout.VERTICAL);
            containerParams = new LinearLayout.LayoutParams(-1, -2);
            containerParams.setMargins(0, margin, 0, margin / 2);
            settingsContainer.setBackgroundColor(-1);
            addView(settingsContainer, containerParams);

            ChoiceToggleView tempToggle = new ChoiceToggleView(context);
            tempToggle.setContent(R.drawable.ic_temp_setting, R.string.temperature);
            // The first option holds the Fahrenheit icon and is selected when the stored flag is
            // false; with nothing stored the default true leaves Celsius selected.
            boolean useFahrenheit = !context.getSharedPreferences("zentenix", 0).getBoolean("temp_value", true);
            TempValueCheckedListener tempListener = new TempValueCheckedListener(this);
            tempToggle.selectedFirst = useFahrenheit;
            tempToggle.checkedListener = tempListener;
            // Icon padding is 1/100 and the outer margin 1/20 of the shorter screen side; for 1080
            // that is 10 and 54.
            int toggleMinDimension = UiUtils.getScreenMinDimension(tempToggle.getContext());
            int iconPadding = toggleMinDimension / 100;

            tempToggle.options = new ImageView[2];
            tempToggle.options[0] = new ImageView(tempToggle.getContext());
            tempToggle.options[0].setImageResource(R.drawable.ic_temp_f);
            tempToggle.options[0].setOnClickListener(new ChoiceClickListener(tempToggle));
            tempToggle.options[0].setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            // Each unit icon gets half the label width and iconWidth as its height; the left
            // margin on the first icon and the right margin on the second frame the pair as one
            // group.
            LinearLayout.LayoutParams fahrenheitParams = new LinearLayout.LayoutParams(tempToggle.labelWidth / 2, tempToggle.iconWidth);
            int iconMargin = toggleMinDimension / 20;
            fahrenheitParams.setMargins(iconMargin, 0, 0, 0);
            tempToggle.addView(tempToggle.options[0], fahrenheitParams);

            tempToggle.options[1] = new ImageView(tempToggle.getContext());
            tempToggle.options[1].setImageResource(R.drawable.ic_temp_c);
            tempToggle.options[1].setOnClickListener(new ChoiceClickListener(tempToggle));
            tempToggle.options[1].setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            LinearLayout.LayoutParams celsiusParams = new LinearLayout.LayoutParams(tempToggle.labelWidth / 2, tempToggle.iconWidth);
            celsiusParams.setMargins(0, 0, iconMargin, 0);
            tempToggle.addView(tempToggle.options[1], celsiusParams);

            // Called only after both options exist, since the selection is applied to the options
            // array filled in above.
            tempToggle.updateSelection();
            settingsContainer.addView(tempToggle, -1, -2);

            ChoiceToggleView windToggle = new ChoiceToggleView(context);
            windToggle.setContent(R.drawable.ic_wind, R.string.wind_speed);

            ScaledTextView windSpeed = new ScaledTextView(windToggle.getContext());
            windSpeed.applyStyle(400, 3.0f);
            windSpeed.setSingleLine();
            windSpeed.setTextColor(Color.parseColor("#454545"));
            windSpeed.setGravity(Gravity.CENTER);
            windSpeed.setBackgroundResource(R.drawable.bg_button_setting);

            View.OnClickListener windClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A ChoiceDialog is built on each tap, so it always starts from the current
                    // context rather than a kept instance.
                    new ChoiceDialog(getContext(), new d0_2(SettingsView.this)).show();
                }
            };
            int windMinDimension = UiUtils.getScreenMinDimension(windToggle.getContext());
            LinearLayout.LayoutParams windParams = new LinearLayout.LayoutParams(windToggle.labelWidth, windToggle.iconWidth);
            int windMargin = windMinDimension / 20;
            windParams.setMargins(windMargin, 0, windMargin, 0);
            windToggle.addView(windSpeed, windParams);
            windSpeed.setOnClickListener(windClickListener);
            windSpeedView = windSpeed;
            // The label starts with the unit name derived from the stored wind speed setting.
            windSpeedView.setText(PrefsHelper.getSpeedUnit(PrefsHelper.getWindSpeed(context)));
            settingsContainer.addView(windToggle, -1, -2);

            updateLocationView = new ChoiceToggleView(context);
            updateLocationView.setContent(R.drawable.ic_location, R.string.update_location);
            settingsContainer.addView(updateLocationView, -1, -2);
            // The whole row is the click target; refreshStatus sets its alpha to 0.4 unless both
            // location permissions are granted.
            updateLocationView.setOnClickListener(new RefreshStateClickListener(this));

            LinearLayout actionSettingsContainer = new LinearLayout(context);
            actionSettingsContainer.setBackgroundColor(-1);
            actionSettingsContainer.setOrientation(LinearLayout.VERTICAL);
            containerParams = new LinearLayout.LayoutParams(-1, -2);
            containerParams.setMargins(0, margin, 0, margin / 2);
            addView(actionSettingsContainer, containerParams);

            ScaledTextView actionSettingsText = new ScaledTextView(context);
            actionSettingsText.applyStyle(400, 4.5f);
            actionSettingsText.setTextColor(Color.parseColor("#454545"));
            actionSettingsText.setText(R.string.auto_hide_small_popup);
            actionSettingsText.setPadding(margin, margin, margin, margin);
            actionSettingsContainer.addView(actionSettingsText, -1, -2);

            timeShowView = new ScaledTextView(context);
            timeShowView.applyStyle(400, 3.8f);
            timeShowView.setText(R.string.time_show_dynamic);
            timeShowView.setTextColor(-1);
            timeShowView.setGravity(Gravity.CENTER_HORIZONTAL);
            timeShowView.setBackgroundResource(R.drawable.sel_tv_action_ads);
            timeShowView.setPadding(margin, margin, margin, margin);
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(-1, -2);
            timeParams.setMargins(margin, 0, margin, margin);
            actionSettingsContainer.addView(timeShowView, timeParams);
            timeShowView.setOnClickListener(new ChoiceDialogClickListener(this));

            // Sets the time button's full label right away, replacing the plain title set on it a
            // few lines above.
            updateTimeText();
        }

        /**
         * Stops with an error dialog when location services are off or no connected network is
         * found; otherwise it shows the loading dialog and starts the location request.
         */
        public final void fetchLocation() {
            if (!UiUtils.isLocationEnabled(getContext())) {
                showError(R.string.turn_on_location, R.string.error_location);
                return;
            }

            // getActiveNetworkInfo returns null with no active network, so it is null-checked
            // before isConnected is read.
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                // Not cancelable, so the dialog stays until a result, a timeout or
                // onLocationUnavailable closes it.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                Context context = getContext();
                LocationHelper locationHelper = new LocationHelper(context);
                AppSettingsReceiver resultListener = new AppSettingsReceiver();
                locationHelper.listener = resultListener;
                // Read as (no fine AND no coarse permission) OR location off: either permission
                // alone is enough to go on.
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        || !UiUtils.isLocationEnabled(context)) {
                    resultListener.onLocationUnavailable();
                    return;
                }
                // Clears the timeout flag and arms the helper's timeout runnable 10 seconds out,
                // which limits how long the dialog waits for a fix.
                locationHelper.timedOut = false;
                locationHelper.handler.postDelayed(locationHelper.timeoutRunnable, 10000L);
                // Request a single current location fix and forward the result to the helper
                int apiId = LocationServicesApi.apiId;
                ApiClient client = new LocationApiClient(context);
                NeverCancelToken cancelToken = new NeverCancelToken();
                PriorityCheck.checkPriority(102);
                CurrentLocationRequest request = new CurrentLocationRequest(60000L, 0, 102, Long.MAX_VALUE, false,
                        0, null, new WorkSource(null), null);
                ApiCall.Builder builder = new ApiCall.Builder<>();
                builder.call = new CurrentLocationCall(request, cancelToken);
                builder.methodKey = 2415;
                Task task = client.execute(0, builder.build());
                // The client task is copied into a TaskCompletionSource built with the same token,
                // and listeners attach to that source's task; success goes to the helper and
                // failure to ChargeHideCallback with the helper.
                TaskCompletionSource source = new TaskCompletionSource<>(cancelToken);
                task.continueWith(new TaskSourceContinuation(source));
                source.getTask().addOnSuccessListener(new LocationTaskListener(locationHelper))
                        .addOnFailureListener(new ChargeHideCallback(locationHelper, 3));
            } else {
                // Reached when there is no active network or it is not connected.
                showError(R.string.no_internet, R.string.error_internet);
            }
        }

        public final void showError(int title, int message) {
            // Try again runs fetchLocation again; cancel finishes the activity.
            new ConfirmDialog(getContext(), title, message, new ErrorCallback()).show();
        }

        /**
         * The stored show-time choice is turned into milliseconds and formatted, giving a label
         * such as "<title>: <formatted time>".
         */
        public final void updateTimeText() {
            long milliseconds = PrefsHelper.getDelayMillis(PrefsHelper.getShowTimeDynamic(getContext()));
            String text = getString(R.string.time_show_dynamic) + ": " + UiUtils.formatTimeLabel(getContext(), milliseconds);
            timeShowView.setText(text);
        }

        public final void refreshStatus() {
            calendarRow.setStatus(ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED);
            // Unlike fetchLocation, which accepts either, this marks location as granted only when
            // both fine and coarse permissions are held.
            boolean locationGranted = (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED);
            locationRow.setStatus(locationGranted);
            updateLocationView.setAlpha(locationGranted ? 1.0f : 0.4f);
        }

        /**
         * Sends action_setting_change to ServiceControl through startService.
         */
        public final void notifySettingsChanged() {
            Intent intent = new Intent(ActivityApp.this, ServiceControl.class);
            intent.setAction("action_setting_change");
            ActivityApp.this.startService(intent);
        }

        public final class ErrorCallback implements ConfirmCallback {
            public final SettingsView loadTask = SettingsView.this;
        }

        /**
         * Receives the LocationHelper's result callbacks; fetchLocation also calls it directly
         * when permission or location services are missing.
         */
        public final class AppSettingsReceiver implements LocationResultListener {
            public final SettingsView settings = SettingsView.this;

            @Override
            public void onLocationUnavailable() {
                // The dialog is cancelled only if showing, so a call after it has already closed
                // only adds the toast.
                if (loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                Toast.makeText(ActivityApp.this, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
