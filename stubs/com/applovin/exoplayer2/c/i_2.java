// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.c.i_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.c;

public abstract class i_2 {

    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
