// Stand-in for a Play services app-set internal (m4.l_2, the app set ID client): only the client LocationTaskListener
// names; never run here.
package m4;

import com.google.android.gms.appset.AppSetIdClient;

public class l_2 {
    public AppSetIdClient b;
}
