/*
 * Runs startup components that the app's metadata tags with one particular string value, creating
 * each one once and creating its dependencies first. A single shared instance is built lazily
 * under a lock and published through a volatile field. It holds the application context, the set
 * of found component classes, and a map from each class to the object its create call returned.
 * discoverInitializers fills the class set and then calls doInitialize for each class, which
 * recurses through dependencies, using a per-pass set of classes in progress to spot cycles and
 * the map to skip work already done.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.zentenix.iphonepro.ios.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class AppInitializer {
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context context;
    public final HashSet initializerClasses;
    public final HashMap createdComponents;

    /**
     * Double-checked locking: the unlocked null test keeps later calls cheap, and the second test
     * inside the lock stops two threads that both saw null from building two instances; the
     * context passed by any later caller is ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    // Collects every initializer class listed in the metadata under the startup value and runs it.
    public final void discoverInitializers(Bundle metadata) {
        // Only keys whose metadata string equals this resource value count as startup entries; all
        // other keys are skipped.
        String startupValue = this.context.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // Shared by every top-level doInitialize call in this pass, so cycle detection
                // sees the whole chain of nested calls.
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();

                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    if (startupValue.equals(metadata.getString(key, (String)null))) {
                        Class component = Class.forName(key);
                        // Listed classes that do not implement Initializer are left out without an
                        // error.
                        if (Initializer.class.isAssignableFrom(component)) {
                            this.initializerClasses.add(component);
                        }
                    }
                }

                iterator = this.initializerClasses.iterator();

                while(iterator.hasNext()) {
                    this.doInitialize((Class)iterator.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                // A listed class that cannot be loaded aborts startup, wrapped as a
                // StartupException.
                throw new StartupException(e);
            }
        }
    }

    public final <T> T doInitialize(Class<? extends Initializer<?>> component, Set<Class<?>> initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        Object result;

        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }

            // A component that is already being initialized further up the chain means a cycle
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }

            // A component created earlier, directly or as another component's dependency, returns
            // its cached result without a new instance.
            if (this.createdComponents.containsKey(component)) {
                result = this.createdComponents.get(component);
            } else {
                // Marked before its dependencies run, so a dependency that leads back here hits
                // the cycle check; e.g. A depends on B and B on A: A is added, B is added, B asks
                // for A, and A is found in the set.
                initializing.add(component);

                try {
                    // Needs a no-argument constructor; reflection failures and any exception from
                    // dependencies or create, including a nested cycle error, end up wrapped in
                    // StartupException by the catch below.
                    Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();

                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while(iterator.hasNext()) {
                            Class dependency = (Class)iterator.next();
                            if (!this.createdComponents.containsKey(dependency)) {
                                this.doInitialize(dependency, initializing);
                            }
                        }
                    }

                    result = initializer.create(this.context);
                    // Removed only after create succeeds and the result is cached, so each class
                    // is created at most once per AppInitializer.
                    initializing.remove(component);
                    this.createdComponents.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
        } finally {
            Trace.endSection();
        }

        // Unchecked cast to whatever type the caller expects.
        return (T) result;
    }

    public AppInitializer(Context context) {
        this.context = context.getApplicationContext();
        this.initializerClasses = new HashSet();
        this.createdComponents = new HashMap();
    }
}
