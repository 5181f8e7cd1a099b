/*
 * Holds the scheduling data for one unit of work. The first constructor starts with no delay, no
 * expedite flag and Constraints.NONE, and the second copies all four fields from another spec.
 */
package app.work;

import androidx.work.Constraints;

/**
 * A work spec: its id, initial delay, constraints and whether it is expedited.
 */
public final class WorkSpec {
    public String id;
    public long initialDelay;
    public Constraints constraints;
    public boolean expedited;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.constraints = Constraints.NONE;
    }

    public WorkSpec(WorkSpec other) {
        this.id = other.id;
        this.initialDelay = other.initialDelay;
        this.constraints = other.constraints;
        this.expedited = other.expedited;
    }
}
