// Stand-in for an IronSource SDK internal (kc, the test suite's web view wrapper): never run here.
package com.ironsource;

import android.view.View;

public class kc {
    public void b() {
    }

    public View c() {
        return null;
    }

    public View d() {
        return null;
    }
}
