// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.i.k_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.i;

import com.applovin.exoplayer2.c.i_2;

public class k_2 extends i_2 {
}
