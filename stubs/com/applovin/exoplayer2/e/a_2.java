// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.e.a_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.e;

public class a_2 {

    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
