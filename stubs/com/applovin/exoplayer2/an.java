// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.an: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface an {

    class a_2 {
    }

    class e implements g_2 {
        public static e b(Bundle bundle) {
            return null;
        }
    }
}
