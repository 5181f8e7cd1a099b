/*
 * Reads and writes settings in one private SharedPreferences file, which each accessor opens by
 * name on every call. It also maps stored option codes to a speed unit and to delays. Every writer
 * uses apply(), so changes reach memory at once and disk asynchronously. The size defaults come
 * from UiUtils.getScreenMinDimension, so they follow the device's smaller screen side until a
 * value is stored.
 */
package app.island3;

import com.google.gson.Gson;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import app.charge.ChargeState;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Every setting here lives in the private "zentenix" preferences file.
 */
public final class PrefsHelper {

    public static ArrayList<String> loadNotificationSaves(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        String jsonData = preferences.getString("arr_notification_save", "");

        // A missing key and an empty stored string both give null, as does JSON that Gson cannot
        // parse, so callers get null rather than an empty list.
        if (jsonData.isEmpty()) {
            return null;
        }

        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList<String> type argument that
            // erasure would otherwise drop.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return gson.fromJson(jsonData, type);
        } catch (Exception e) {
            return null;
        }
    }


    public static boolean isViewEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        // Defaults to true when the key was never written, so the view counts as enabled until
        // setViewEnabled stores false.
        return preferences.getBoolean("ena_view", true);
    }

    public static boolean isAutoHide(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        return preferences.getBoolean("auto_hide", false);
    }


    public static void setViewEnabled(Context context, boolean enabled) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("ena_view", enabled).apply();
    }


    /**
     * Code 0 gives km/h and 1 gives m/s; any other code, negative ones included, falls through to
     * mph.
     */
    public static String getSpeedUnit(int speedType) {
        switch (speedType) {
            case 0:
                return "km/h";
            case 1:
                return "m/s";
            default:
                return "mph";
        }
    }


    public static int getYDynamic(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        return preferences.getInt("y_dynamic", 10);
    }

    public static void setXDynamic(Context context, int x) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        preferences.edit().putInt("x_dynamic", x).apply();
    }


    public static int getHeightDynamic(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        int screenMin = UiUtils.getScreenMinDimension(context);
        // The default is 8.7% of the smaller screen side, truncated, so a 1080 px side gives 93.
        return preferences.getInt("height_dynamic", (int) (screenMin * 8.7F / 100.0F));
    }

    public static int getWidthDynamic(Context context) {
        int screenSmallest = UiUtils.getScreenMinDimension(context);
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        // The default mixes float and int math, and screenSmallest * 29 / 100 is integer division
        // done first. For 1080 px this gives 187.92 + 313 = 500.92, which is cast to 500.
        return preferences.getInt("width_dynamic",
                (int) (screenSmallest * 8.7F / 50.0F + screenSmallest * 29 / 100));
    }

    public static int getWindSpeed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        return preferences.getInt("wind_speed", 0);
    }


    public static void markRateAppDone(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("is_rate_app", true).apply();
    }

    public static int getShowTimeDynamic(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        return preferences.getInt("time_show_dynamic", 0);
    }

    /**
     * Options 0 to 8 map to 5 s, 10 s, 15 s, 30 s, 1 min, 2 min, 5 min, 10 min and 15 min. Any
     * other value, negative ones included, gives 20 min.
     */
    public static long getDelayMillis(int option) {
        switch (option) {
            case 0: return 5000L;
            case 1: return 10000L;
            case 2: return 15000L;
            case 3: return 30000L;
            case 4: return 60000L;
            case 5: return 120000L;
            case 6: return 300000L;
            case 7: return 600000L;
            case 8: return 900000L;
            default:
                return 1200000L;
        }
    }

    /**
     * Stores the save time under time_load, then the Gson JSON of item under item_weather, as
     * two separate edits.
     */
    public static void saveWeather(Context context, ChargeState item) {
        SharedPreferences preferences = context.getSharedPreferences("zentenix", Context.MODE_PRIVATE);
        // Stores wall-clock epoch milliseconds, so a later System.currentTimeMillis() minus this
        // value gives the age of the saved item.
        preferences.edit().putLong("time_load", System.currentTimeMillis()).apply();

        Gson gson = new Gson();
        // Gson serializes the ChargeState fields by reflection; WeatherItemType is a TypeToken of
        // this same type.
        String jsonData = gson.toJson(item);
        preferences.edit().putString("item_weather", jsonData).apply();
    }
}
