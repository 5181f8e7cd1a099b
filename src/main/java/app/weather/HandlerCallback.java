/*
 * Handler callback for a LocationHelper that claims every message by returning true, after only
 * checking that its owner is set.
 */
package app.weather;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class HandlerCallback implements Handler.Callback {
    public final LocationHelper owner;

    public HandlerCallback(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Objects.requireNonNull(this.owner);
        return true;
    }
}
