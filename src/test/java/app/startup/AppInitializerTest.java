/*
 * Exercises AppInitializer under Robolectric with four small initializers. A and B form a
 * dependency pair, Other is registered under a different metadata value, and Self depends on
 * itself. The tests check that getInstance keeps one instance, that discovery from a metadata
 * Bundle creates dependencies first and only once, and that an unloadable class or a self-cycle
 * surfaces as StartupException.
 */
package app.startup;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static and shared by every initializer's create. The order test clears it first, so earlier
     * runs cannot leak entries into the expected list.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * A lists B as a dependency, so B must already be created when A's create runs.
     */
    public static class A implements Initializer<String> {
        @Override public String create(Context context) { created.add("A"); return "a"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(B.class); }
    }

    public static class B implements Initializer<String> {
        @Override public String create(Context context) { created.add("B"); return "b"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(); }
    }

    /**
     * Discovery must skip this one because its metadata value is something other than
     * androidx.startup.
     */
    public static class Other implements Initializer<String> {
        @Override public String create(Context context) { created.add("Other"); return "o"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(); }
    }

    /**
     * Lists itself as its only dependency, which is the smallest possible cycle.
     */
    public static class Self implements Initializer<String> {
        @Override public String create(Context context) { return "s"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Self.class); }
    }

    @Test
    public void getInstanceIsOnePerProcess() {
        // Clearing the static field forces getInstance to build a fresh instance that is bound to
        // this application.
        AppInitializer.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        AppInitializer first = AppInitializer.getInstance(app);
        // A second call returns the same object instead of building another, and that object keeps
        // the context it was first given.
        assertSame(first, AppInitializer.getInstance(app));
        assertSame(app, first.context);
    }

    @Test
    public void discoverCreatesDependenciesFirstOnce() {
        created.clear();
        Bundle metadata = new Bundle();
        metadata.putString(A.class.getName(), "androidx.startup");
        metadata.putString(B.class.getName(), "androidx.startup");
        metadata.putString(Other.class.getName(), "something.else");
        // String is not an Initializer. The exact expected list shows that this entry creates
        // nothing and raises nothing.
        metadata.putString(String.class.getName(), "androidx.startup");
        new AppInitializer(RuntimeEnvironment.getApplication()).discoverInitializers(metadata);
        // B appears once even though it is named directly and also as A's dependency, so created
        // initializers are remembered. Whatever order the Bundle yields, B still precedes A.
        assertEquals(List.of("B", "A"), created);
    }

    @Test
    public void unknownClassOrCycleFails() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle metadata = new Bundle();
        metadata.putString("no.such.Initializer", "androidx.startup");
        // A class name that cannot be loaded makes discovery throw StartupException.
        assertThrows(StartupException.class, () -> initializer.discoverInitializers(metadata));
        // The set passed in starts empty, so reaching Self again through its own dependency list
        // happens while Self is still in progress. That is wrapped as an IllegalStateException
        // cause.
        StartupException e = assertThrows(StartupException.class,
                () -> initializer.doInitialize(Self.class, new HashSet<>()));
        assertTrue(e.getCause() instanceof IllegalStateException);
        assertTrue(e.getCause().getMessage().endsWith("Cycle detected."));
    }
}
