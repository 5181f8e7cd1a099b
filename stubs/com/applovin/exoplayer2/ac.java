// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.ac: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ac implements g_2 {
    public static ac b(Bundle bundle) {
        return null;
    }
}
