/*
 * Base class for work requests holding an id, a WorkSpec and tags. Its Builder fills a spec for a
 * worker class and builds a one-time request after checking the expedited rules.
 */
package app.work;

import android.os.Build;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public static abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        public HashSet tags;
        public UUID id;
        public WorkSpec workSpec;

        /**
         * Each builder starts with a random id, a spec keyed by that id and the worker class name,
         * and the class name as a tag.
         */
        public Builder(Class<? extends ListenableWorker> cls) {
            this.tags = new HashSet();
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.id.toString(), cls.getName());
            addTag(cls.getName());
        }

        public final B addTag(String str) {
            // Tags form a set, so adding the same tag twice keeps one copy.
            this.tags.add(str);
            return (B) this;
        }

        public final W build() {
            // build works only on OneTimeWorkRequest.Builder, and any other subclass fails this
            // cast.
            OneTimeWorkRequest.Builder builder = (OneTimeWorkRequest.Builder) this;
            OneTimeWorkRequest request = new OneTimeWorkRequest(builder);
            boolean unsupported = false;
            boolean requiresIdle = false;
            Constraints constraints = builder.workSpec.constraints;
            int i = Build.VERSION.SDK_INT;
            // On API 24 and above, content URI triggers are rejected. Otherwise battery-not-low or
            // charging is rejected, and from API 23 device idle as well, so requiring idle alone
            // on API 22 passes.
            if (i >= 24 && constraints.hasContentUriTriggers()) {
                unsupported = true;
            } else if (constraints.requiresBatteryNotLow() || constraints.requiresCharging()) {
                unsupported = true;
            } else if (i >= 23) {
                requiresIdle = constraints.requiresDeviceIdle();
                unsupported = requiresIdle;
            }
            WorkSpec spec = builder.workSpec;
            // For an expedited spec, rejected constraints or an initial delay above zero both throw.
            if (spec.expedited) {
                if (unsupported) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                } else if (spec.initialDelay > 0) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // After building, the builder gets a fresh id and a copy of the spec carrying that id,
            // so building again yields a distinct id.
            builder.id = UUID.randomUUID();
            builder.workSpec = new WorkSpec(builder.workSpec);
            builder.workSpec.id = builder.id.toString();
            return (W) request;
        }
    }

    public WorkRequest(UUID uuid, WorkSpec spec, Set<String> set) {
        this.id = uuid;
        this.workSpec = spec;
        this.tags = set;
    }

    public final String getStringId() {
        return this.id.toString();
    }
}
