/*
 * Tests the app.work classes under Robolectric. OneTimeWorkRequest.Builder is checked for tags,
 * fresh ids and WorkSpecs on every build, and for its expedited rules. The tests also cover
 * WorkManagerImpl.enqueue's returned operation, WorkerFactory's reflective creation by class name,
 * and NamedThreadFactory's thread names.
 */
package app.work;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {
    public static class TestWorker extends Worker {
        public TestWorker(Context context, WorkerParameters params) { super(context, params); }
        @Override public Result doWork() { return Result.success(); }
    }

    /**
     * Marks itself used inside its constructor, so a factory that checks the used state sees it
     * set straight after creation.
     */
    public static class UsedWorker extends TestWorker {
        public UsedWorker(Context context, WorkerParameters params) {
            super(context, params);
            setUsed();
        }
    }

    /**
     * Starts from an expedited request, lets setup change its WorkSpec, and returns the message of
     * the IllegalArgumentException that build must throw.
     */
    static String buildError(Consumer<WorkSpec> setup) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TestWorker.class);
        builder.workSpec.expedited = true;
        setup.accept(builder.workSpec);
        return assertThrows(IllegalArgumentException.class, builder::build).getMessage();
    }

    @Test
    public void buildTagsAndRenewsId() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(TestWorker.class).addTag("t");
        OneTimeWorkRequest first = builder.build();
        OneTimeWorkRequest second = builder.build();
        // The worker class name is always added as a tag next to any tag the caller adds.
        assertEquals(Set.of(TestWorker.class.getName(), "t"), first.tags);
        assertEquals(first.workSpec.id, first.getStringId());
        // Each build gets a new id and its own WorkSpec, so one builder can produce several
        // distinct requests.
        assertNotEquals(first.getStringId(), second.getStringId());
        assertNotSame(first.workSpec, second.workSpec);
    }

    @Test
    public void expeditedRejectsConstraintsAndDelay() {
        String only = "Expedited jobs only support network and storage constraints";
        // Requiring charging, device idle or battery-not-low each fails with the same message.
        assertEquals(only, buildError(s -> s.constraints = new Constraints.Builder().setRequiresCharging(true).build()));
        assertEquals(only, buildError(s -> s.constraints = new Constraints.Builder().setRequiresDeviceIdle(true).build()));
        assertEquals(only, buildError(s -> s.constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build()));
        // Any nonzero initial delay, here 1, is refused for expedited work.
        assertEquals("Expedited jobs cannot be delayed", buildError(s -> s.initialDelay = 1));
    }

    @Test
    public void enqueueReturnsDoneOperation() {
        // The operation returned by enqueue is already marked done.
        assertTrue(new WorkManagerImpl().enqueue(new OneTimeWorkRequest.Builder(TestWorker.class).build()).done);
    }

    @Test
    public void createWorkerByName() {
        Context context = RuntimeEnvironment.getApplication();
        // Minimal parameters with a random id, empty data and an executor that runs each task on
        // the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                androidx.work.WorkerFactory.getDefaultWorkerFactory(), null, null);
        // An anonymous subclass that overrides nothing, so the base createWorkerByName is the one
        // under test.
        WorkerFactory factory = new WorkerFactory() {};
        ListenableWorker worker = factory.createWorkerByName(context, TestWorker.class.getName(), params);
        assertTrue(worker instanceof TestWorker);
        // Each call creates a new worker instance.
        assertNotSame(worker, factory.createWorkerByName(context, TestWorker.class.getName(), params));
        // An unknown name, a class that is not a worker, or the abstract Worker class each yield
        // null instead of throwing.
        assertNull(factory.createWorkerByName(context, "no.such.Worker", params));
        assertNull(factory.createWorkerByName(context, String.class.getName(), params));
        assertNull(factory.createWorkerByName(context, Worker.class.getName(), params));
        // A worker that is already marked used is refused with IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> factory.createWorkerByName(context, UsedWorker.class.getName(), params));
    }

    @Test
    public void threadFactoryNames() {
        NamedThreadFactory wm = new NamedThreadFactory(true);
        // Names count up from 1 per factory, and the constructor flag picks the WM.task prefix or
        // the androidx.work prefix.
        assertEquals("WM.task-1", wm.newThread(() -> {}).getName());
        assertEquals("WM.task-2", wm.newThread(() -> {}).getName());
        assertEquals("androidx.work-1", new NamedThreadFactory(false).newThread(() -> {}).getName());
    }
}
