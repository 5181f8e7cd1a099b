// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.c.h_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.c;

public class h_2 {
}
