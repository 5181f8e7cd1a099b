/*
 * Exercises the binder helpers under Robolectric. A ServiceProxy built with the stub's own
 * descriptor gets a reply from transactAndRead, while one built with another descriptor has its
 * request refused by onTransact with SecurityException. MainLooperHandler must run its callback on
 * the looper it was given.
 */
package ipc.binder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderFragmentTest {
    @Test
    public void proxyTransactsWithStub() throws Exception {
        BinderStub stub = new BinderStub("test.Descriptor");
        ServiceProxy proxy = new ServiceProxy(stub, "test.Descriptor");
        // The reply Parcel is left to the caller, which recycles it.
        Parcel reply = proxy.transactAndRead(1, proxy.createRequestParcel());
        assertNotNull(reply);
        reply.recycle();
    }

    @Test
    public void foreignTokenIsRejected() {
        BinderStub stub = new BinderStub("test.Descriptor");
        Parcel data = new ServiceProxy(stub, "other.Descriptor").createRequestParcel();
        // Rewinding to 0 makes onTransact read the request from its start.
        data.setDataPosition(0);
        assertThrows(SecurityException.class, () -> stub.onTransact(1, data, null, 0));
        data.recycle();
    }

    @Test
    public void handlerDeliversToCallbackOnLooper() {
        List<Looper> loopers = new ArrayList<>();
        MainLooperHandler handler = new MainLooperHandler(getMainLooper(), (Message msg) -> {
            assertEquals(7, msg.what);
            return loopers.add(Looper.myLooper());
        });
        handler.sendEmptyMessage(7);
        // Idling the main looper runs the queued message before the assertion. The list then
        // records the looper the callback actually ran on.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(getMainLooper()), loopers);
    }
}
