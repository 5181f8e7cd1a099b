// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.e.b0_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public class b0_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return null;
    }

    public static h_2[] b() {
        return null;
    }
}
