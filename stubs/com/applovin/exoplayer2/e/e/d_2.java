// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.e.e.d_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.e.e;

import com.applovin.exoplayer2.e.h_2;

public class d_2 {
    public static h_2[] i() {
        return null;
    }
}
