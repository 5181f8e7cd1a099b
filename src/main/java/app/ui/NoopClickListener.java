package app.ui;

import android.view.View;

import com.zentenix.iphonepro.ios.custom.ViewPolicy;

public final class NoopClickListener implements View.OnClickListener {
    /**
     * Holds no state, so this one instance can serve any number of views.
     */
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    public NoopClickListener() {
    }

    @Override
    public void onClick(View v) {
        // Only reads the static field; the click does nothing else.
        int i = ViewPolicy.state;
    }
}
