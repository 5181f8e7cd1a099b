// Stand-in for the Play services app-set AppSetIdClient: only the call LocationTaskListener names; never run here.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    Task getAppSetIdInfo();
}
