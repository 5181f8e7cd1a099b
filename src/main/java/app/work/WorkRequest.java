package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import b2.p_2;
import app.work.b_2;
import app.work.j_2;

public abstract class WorkRequest {
    public UUID id;
    public p_2 workSpec;
    public Set<String> tags;

    public static abstract class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        public HashSet tags;
        public UUID id;
        public p_2 workSpec;

        /**
         * Every request starts tagged with its worker class name, and its spec is keyed by the
         * generated id.
         */
        public Builder(Class<? extends ListenableWorker> cls) {
            this.tags = new HashSet();
            this.id = UUID.randomUUID();
            this.workSpec = new p_2(this.id.toString(), cls.getName());
            addTag(cls.getName());
        }

        public final B addTag(String str) {
            this.tags.add(str);
            return (B) this;
        }

        public final W build() {
            j_2.a_2 builder = (j_2.a_2) this;
            j_2 request = new j_2(builder);
            boolean unsupported = false;
            boolean requiresIdle = false;
            b_2 constraints = builder.workSpec.j;
            int i = Build.VERSION.SDK_INT;
            // Works out whether the constraints include one that the "Expedited jobs" check
            // rejects; what counts depends on the SDK level.
            if (i >= 24 && constraints.a()) {
                unsupported = true;
            } else if (constraints.d || constraints.b) {
                unsupported = true;
            } else if (i >= 23) {
                requiresIdle = constraints.c;
                unsupported = requiresIdle;
            }
            p_2 spec = builder.workSpec;
            // With spec.q set, rejected constraints or a spec.g above zero both throw.
            if (spec.q) {
                if (unsupported) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                } else if (spec.g > 0) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // Gives the builder a new id and a copy of the spec after the request is built. A
            // later build then gets its own id and shares no spec object with this request.
            builder.id = UUID.randomUUID();
            builder.workSpec = new p_2(builder.workSpec);
            builder.workSpec.a = builder.id.toString();
            return (W) request;
        }
    }

    public WorkRequest(UUID uuid, p_2 spec, Set<String> set) {
        this.id = uuid;
        this.workSpec = spec;
        this.tags = set;
    }

    public final String getStringId() {
        return this.id.toString();
    }
}
