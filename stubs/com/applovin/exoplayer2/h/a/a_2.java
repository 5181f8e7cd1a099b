// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.h.a.a_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class a_2 implements g_2 {
    public static com.applovin.exoplayer2.h.a.a_2 b(Bundle bundle) {
        return null;
    }
}
