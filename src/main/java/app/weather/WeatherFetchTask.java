/*
 * Runnable that performs a blocking weather fetch and reports the outcome to a Handler: message 2
 * carries the parsed result, and empty message 5 signals failure.
 */
package app.weather;

import android.os.Handler;
import android.os.Message;

import app.charge.ChargeState;

public final class WeatherFetchTask implements Runnable {
    public final String cityName;
    public final Handler handler;
    public final double lat;
    public final double lon;

    public WeatherFetchTask(double lat, double lon, String cityName, Handler handler) {
        this.lat = lat;
        this.lon = lon;
        this.cityName = cityName;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ChargeState weather = WeatherApi.fetchWeather(lat, lon);
        if (weather != null) {
            // A non-empty geocoded name replaces the city in the result, and an empty one keeps
            // whatever the response had.
            if (cityName != null && !cityName.isEmpty()) {
                weather.city = cityName;
            }
            // Without a handler the result is dropped.
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.obj = weather;
                handler.sendMessage(message);
                return;
            }
            return;
        }
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
    }
}
