// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.e.p_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.e;

public class p_2 {
    public long a(long timeUs) {
        return 0;
    }
}
