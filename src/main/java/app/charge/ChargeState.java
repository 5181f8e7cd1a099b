/*
 * A plain data object for Gson, in which city keeps its field name as its JSON key.
 */
package app.charge;

import com.google.gson.annotations.SerializedName;

/**
 * The cached weather item, stored as JSON under item_weather. The JSON keys are lat and lon.
 */
public final class ChargeState {
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lon")
    public double longitude;
    public String city;
}
