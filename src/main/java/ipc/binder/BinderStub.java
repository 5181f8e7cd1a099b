/*
 * Base for the receiving side of a Binder interface. It registers itself as the local
 * implementation for a descriptor and passes system-range codes to Binder. It checks the interface
 * token on all other codes, then hands the call to handleTransaction for a subclass to decode.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    // 将当前对象作为该descriptor对应的本地接口附加到binder上
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // 0xFFFFFF is Binder's LAST_CALL_TRANSACTION; larger codes are system transactions such as
        // interface or dump queries. If Binder does not handle such a code, it still falls through
        // to handleTransaction, with no token check.
        if (code > 0xFFFFFF) {
            //当数值过大时，就需要binder进行处理
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException on a token mismatch, so such a request
            // never reaches handleTransaction.
            data.enforceInterface(getInterfaceDescriptor()); //校验接口描述符
        }

        // 具体类型的项目通过重写方法(子类)进一步地处理
        return handleTransaction(code, data, reply);
    }

	// Transact processing override by subclass.
    public boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        // Returning false tells Binder the code was not understood.
        return false;
    }
}
