/*
 * Base activity that paints the system bars light grey and wraps each subclass layout in a shared
 * base layout containing a progress overlay with a rotating spinner. onCreate loads the spinner
 * animation, setContentView inflates the wrapper and looks up the overlay views, and
 * setProgressVisible shows or hides the overlay. Subclasses must call setContentView before
 * setProgressVisible, or the overlay fields are still null.
 */
package app.wallpaper;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zentenix.iphonepro.ios.R;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ProgressActivity extends AppCompatActivity {
    public View progressOverlay;
    public ImageView progressSpinner;
    public Animation spinnerAnimation;

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Window window = this.getWindow();
        // Light status bar icons need API 23 and light navigation bar icons need API 26; on older
        // versions those flags are left out.
        int sdkInt = Build.VERSION.SDK_INT;
        int flags = 0;
        if (sdkInt >= Build.VERSION_CODES.M) {
            // light status bar
            flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        int visibility = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // light navigation bar
            visibility = flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        window.getDecorView().setSystemUiVisibility(visibility);
        // The same light grey fills both bars and the window background so they blend together.
        int color = Color.parseColor("#efefef");
        window.setNavigationBarColor(color);
        window.setStatusBarColor(color);
        window.getDecorView().setBackgroundColor(color);

        // Loaded once here and reused by every setProgressVisible call.
        spinnerAnimation = AnimationUtils.loadAnimation(this, R.anim.ios_spinner_rotate);
    }

    // Wraps the given layout into the base layout that carries the progress overlay.
    @Override
    public final void setContentView(int layoutResId) {
        // Inflated without a parent so the wrapper becomes the whole content view; the subclass
        // layout is placed inside its body frame.
        ViewGroup root = (ViewGroup)LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.activity_base_layout, null, false);
        ((FrameLayout)root.findViewById(R.id.body)).addView(this.getLayoutInflater().inflate(layoutResId, null));

        super.setContentView(root);
        progressOverlay = this.findViewById(R.id.sign_in_progress);
        progressSpinner = progressOverlay.findViewById(R.id.progress_item);
    }

    public final void setProgressVisible(boolean visible) {
        if (visible) {
            this.progressOverlay.setVisibility(View.VISIBLE);
            // The animation restarts on each show, and clearing it before hiding stops it from
            // running while the overlay is gone.
            progressSpinner.startAnimation(spinnerAnimation);
        } else {
            progressSpinner.clearAnimation();

            this.progressOverlay.setVisibility(View.GONE);
        }
    }
}
