// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.h.u_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public class u_2 {

    public static class a_2 {
        public static s_2 b(l_2 extractorsFactory) {
            return null;
        }
    }
}
