// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.a.b_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.a;

public interface b_2 {

    class a_2 {
    }

    class b_3 {
    }
}
