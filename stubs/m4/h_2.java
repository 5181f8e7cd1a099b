// Stand-in for a Play services app-set internal (m4.h_2, the app set ID store): its context and expiry (-1: none).
package m4;

import android.content.Context;

public class h_2 {
    public Context a;

    public long a() {
        return -1;
    }
}
