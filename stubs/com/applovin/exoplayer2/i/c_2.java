// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.i.c_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
