/*
 * Stateless helpers for views and text: placing a notification's icon in an ImageView, reading the
 * screen's smaller side, formatting durations, labels, month names and numbers, building
 * GradientDrawable backgrounds, and checking location providers. The icon loader uses the
 * notification's own large icon when it has one. Otherwise it calls
 * LauncherAppUtils.findLauncherApp and loads through Glide. getScreenMinDimension also supplies
 * the size defaults in PrefsHelper.
 */
package app.island3;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.location.LocationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zentenix.iphonepro.ios.R;

import com.bumptech.glide.load.Transformation;

import app.model.AppInfo;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

@SuppressLint("WrongConstant")
public final class UiUtils {

    public static void loadNotificationIcon(StatusBarNotification sbn, ImageView imageView, int size) {
        boolean iconLoaded = false;

        // From API 23 the large icon is an Icon that must be turned into a Drawable; older
        // versions expose it as the Bitmap field largeIcon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Icon icon = sbn.getNotification().getLargeIcon();
            if (icon != null) {
                Drawable drawable = icon.loadDrawable(imageView.getContext());
                if (drawable != null) {
                    // The notification's own icon is set as is, without the resize and circle crop
                    // that the fallback applies.
                    imageView.setImageDrawable(drawable);
                    iconLoaded = true;
                }
            }
        } else {
            if (sbn.getNotification().largeIcon != null) {
                imageView.setImageBitmap(sbn.getNotification().largeIcon);
                iconLoaded = true;
            }
        }

        if (!iconLoaded) {
            // Fall back to the launcher icon of the posting app, or a generic icon
            AppInfo appInfo = LauncherAppUtils.findLauncherApp(imageView.getContext(), sbn.getPackageName());

            // Glide applies these transformations in order: first a center-crop to size by size,
            // then a clip to a circle.
            RequestOptions options = new RequestOptions().override(size, size).transform(new Transformation[]{
                    new CenterCrop(),
                    new CircleCrop(),
            });

            if (appInfo != null && appInfo.icon != null) {
                try {
                    RequestManager requestManager = Glide.with(imageView);
                    // The inner catch covers load and into, and the outer one covers Glide.with;
                    // both fall back to the generic icon. Only exceptions thrown during these
                    // calls are caught, since Glide decodes the image later.
                    try {
                        requestManager.load(appInfo.icon).apply(options).into(imageView);
                    } catch (Exception e) {
                        Glide.with(imageView).load(R.drawable.ic_notification).apply(options).into(imageView);
                    }
                } catch (Exception e) {
                    Glide.with(imageView).load(R.drawable.ic_notification).apply(options).into(imageView);
                }
            } else {
                // When no launcher entry exists for the posting package, or the entry has no icon,
                // the generic icon is loaded directly.
                Glide.with(imageView).load(R.drawable.ic_notification).apply(options).into(imageView);
            }
        }
    }

    public static int getScreenMinDimension(Context context) {
        Resources resources = context.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;
        // Taking the minimum gives the same value in portrait and landscape, for example 1080 for
        // a 1080×2400 screen either way.
        return Math.min(width, height);
    }

    /**
     * Millis is a magnitude, and the sign comes only from isNegative. Fractions of a second are
     * dropped and minutes are not split into hours: 3,725,400 ms gives 3725 s and "62:05", or
     * "-62:05" when negative.
     */
    public static String formatDuration(long millis, boolean isNegative) {
        long seconds = millis / 1000L;
        StringBuilder builder = new StringBuilder();
        if (isNegative) {
            builder.append("-");
        }
        builder.append(seconds / 60);
        builder.append(":");
        long remainder = seconds % 60;
        if (remainder < 10) {
            builder.append("0");
        }
        builder.append(remainder);
        return builder.toString();
    }

    public static String formatTimeLabel(Context context, long millis) {
        // Under one minute the count is in whole seconds, otherwise in whole minutes, both
        // truncated. 59,999 ms gives 59 with R.string.seconds, and 90,000 ms gives 1 with
        // R.string.minute.
        if (millis < 60000L) {
            return (millis / 1000L) + " " + context.getString(R.string.seconds);
        } else {
            return (millis / 60000L) + " " + context.getString(R.string.minute);
        }
    }

    public static String getMonthName(Context context, int month) {
        Resources resources = context.getResources();
        // Months are 0-based as in java.util.Calendar, so 0 is January and 10 is November. Every
        // other value, whether 11 or out of range, gives December.
        return resources.getString(
                month == 0 ? R.string.january :
                        month == 1 ? R.string.february :
                                month == 2 ? R.string.march :
                                        month == 3 ? R.string.april :
                                                month == 4 ? R.string.may :
                                                        month == 5 ? R.string.june :
                                                                month == 6 ? R.string.july :
                                                                        month == 7 ? R.string.august :
                                                                                month == 8 ? R.string.september :
                                                                                        month == 9 ? R.string.october :
                                                                                                month == 10 ? R.string.november :
                                                                                                        R.string.december
        );
    }



    public static String padTwoDigits(int value) {
        // Adds a leading zero below 10, so 7 gives "07" and 12 stays "12".
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Create a rounded drawable with the given color and corner radius.
     */
    public static GradientDrawable createRoundedDrawable(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }


    /**
     * Create a rectangular drawable with rounded corners.
     */
    public static GradientDrawable createCornerDrawable(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Create an oval drawable (for circles).
     */
    public static GradientDrawable createOvalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The oval fills the drawable's bounds, so it is a circle only when the view is square.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
    public static String getTemperatureText(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        boolean isCelsius = prefs.getBoolean("temp_value", true);
        float temperature = isCelsius ? 0.0f : 32.0f;
        return Math.round(temperature) + "\u00b0";
    }


    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        // Each provider is queried in its own try, so an exception from one leaves that flag false
        // without skipping the other. Location counts as enabled when either provider is on.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }

        return gpsEnabled || networkEnabled;
    }

}
