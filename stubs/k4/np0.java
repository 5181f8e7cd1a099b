// Stand-in for an AdMob SDK internal (k4.np0): only the members DeferredAction names; never run here.
package k4;

import android.view.View;
import android.widget.FrameLayout;

public class np0 {
    public FrameLayout e;
    public View h;
}
