/*
 * Fetches weather for a coordinate over HTTP and parses the JSON body into a ChargeState. It
 * returns null when nothing is read or parsing fails.
 */
package app.weather;

import com.google.gson.Gson;

import com.zentenix.iphonepro.ios.ads.MyApp;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import app.charge.ChargeState;

public final class WeatherApi {
    public static ChargeState fetchWeather(double lat, double lon) {
        // The base endpoint can be replaced through the weather.api.url system property, and the
        // query asks for metric units and leaves out minutely data.
        String url = System.getProperty("weather.api.url", "https://api.openweathermap.org/data/2.5/onecall") + "?lat=" + lat + "&lon=" + lon + "&exclude=minutely&units=metric&appid=" + MyApp.packageSignatureText;
        StringBuilder sb = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    // Lines are joined without separators, which JSON parsing tolerates.
                    sb.append(line);
                } else {
                    break;
                }
            }
        } catch (Exception unused) {
        }
        String response = sb.length() > 0 ? sb.toString() : "";
        // Any read failure that leaves the buffer empty ends here with null.
        if (response.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(response, new TypeToken<ChargeState>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
