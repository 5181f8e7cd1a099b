package app.work;

import androidx.activity.result.c_2;

/**
 * Declares no members; all its behaviour is inherited from c_2.
 */
public final class WorkManagerImpl extends c_2 {
}
