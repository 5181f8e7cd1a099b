package app.island3;

import com.google.gson.reflect.TypeToken;

import app.charge.ChargeState;

/**
 * Fixes ChargeState as the type argument of TypeToken and adds no members.
 */
public final class WeatherItemType extends TypeToken<ChargeState> {
}
