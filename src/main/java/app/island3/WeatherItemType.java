package app.island3;

import g6.a_2;

import m3.ChargeState;

/**
 * Fixes ChargeState as the type argument of a_2 and adds no members.
 */
public final class WeatherItemType extends a_2<ChargeState> {
}
