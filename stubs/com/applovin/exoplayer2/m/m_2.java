// Stand-in for the ExoPlayer type bundled in the AppLovin SDK as exoplayer2.m.m_2: never run here; the merged
// lambda classes in com.applovin.exoplayer2.a compile against it.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public static void a(m_2 helper, Display display) {
    }

    public interface b_2 {

        interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
