/*
 * Client side of a Binder interface. It builds request parcels headed by the interface token and
 * sends them over the remote binder. The reply is returned only after any exception written by the
 * remote side has been rethrown here.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    //用于代理远程方法，用于将远程方法转换为本地方法
    public ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Takes ownership of data, which is recycled in every case. The reply is recycled on failure
     * and otherwise returned, so the caller must recycle it. Flag 0 makes this a blocking two-way
     * call.
     */
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        }
        finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The receiving BinderStub's enforceInterface accepts the call only if this token equals
        // its descriptor.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
}
