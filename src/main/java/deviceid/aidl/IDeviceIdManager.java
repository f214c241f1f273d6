/*
 * AIDL-style Binder interface for querying an id string from a remote service. Stub.asInterface
 * returns the local implementation when the binder lives in the same process; otherwise it wraps
 * the binder in Proxy. Proxy marshals each call into Parcels and sends transaction code 2. When
 * the remote side reports the transaction as unhandled, Proxy uses a static default implementation
 * if one was installed.
 */
package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdManager extends IInterface {

    String queryId(String s) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdManager {

        public static class Proxy implements IDeviceIdManager {

            /**
             * Static fallback, null unless something assigns it.
             */
            public static IDeviceIdManager sDefaultImpl;

            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String queryId(String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must match the descriptor the remote service enforces,
                    // or the call is rejected.
                    data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    data.writeString(s);
                    // transact returns false when the code was not handled; without a default
                    // implementation, execution falls through to read the reply.
                    if (!this.mRemote.transact(0x2, data, reply, 0x0)) {
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().queryId(s);
                        }
                    }
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled here, including after the early return through the
                    // default implementation.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static IDeviceIdManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Uses the same descriptor as queryId, so a service in the same process is returned
            // directly without marshalling.
            IInterface queryLocalInterface = iBinder
                    .queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            if (queryLocalInterface != null && queryLocalInterface instanceof IDeviceIdManager) {
                return (IDeviceIdManager) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static IDeviceIdManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
