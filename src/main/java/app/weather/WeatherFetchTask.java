package app.weather;

import android.os.Handler;
import android.os.Message;

import app.charge.ChargeState;

/**
 * Runs on a background thread, because WeatherApi opens a network connection.
 */
public final class WeatherFetchTask implements Runnable {
    public final String cityName;
    public final Handler handler;
    public final double lat;
    public final double lon;

    public WeatherFetchTask(double d, double d2, String str, Handler handler2) {
        this.lat = d;
        this.lon = d2;
        this.cityName = str;
        this.handler = handler2;
    }

    @Override
    public final void run() {
        double d = this.lat;
        double d2 = this.lon;
        String str = this.cityName;
        Handler handler2 = this.handler;
        ChargeState fetchWeather = WeatherApi.fetchWeather(d, d2);
        if (fetchWeather != null) {
            // A non-empty city name given by the caller replaces whatever name came back in the
            // result.
            if (str != null && !str.isEmpty()) {
                fetchWeather.city = str;
            }
            if (handler2 != null) {
                Message message = new Message();
                // Message 2 carries the fetched result in obj; message 5 signals that no result
                // was fetched.
                message.what = 2;
                message.obj = fetchWeather;
                handler2.sendMessage(message);
                return;
            }
            return;
        }
        if (handler2 != null) {
            handler2.sendEmptyMessage(5);
        }
    }
}
