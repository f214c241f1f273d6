/*
 * Client-side binder proxy for a remote identifier service that exposes an open id string and a
 * tracking flag. Each call writes the service's interface token, sends transaction 1 or 2, checks
 * the reply for a remote exception and decodes one value. Callers build the proxy directly from an
 * IBinder.
 */
package com.adsdk.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenDeviceIdService extends IInterface {
    String getOpenId();

    boolean isTrackingEnabled();

    final class OpenDeviceIdServiceProxy implements OpenDeviceIdService {
        private IBinder mRemote;

        public OpenDeviceIdServiceProxy(IBinder obj) {
            mRemote = obj;
        }

        @Override
        public final IBinder asBinder() {
            return mRemote;
        }

        @Override
        public final String getOpenId() {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            String str;
            try {
                localParcel1.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // The return value of transact is ignored, so a call the remote did not handle
                // still goes on to read the reply.
                this.mRemote.transact(1, localParcel1, localParcel2, 0);
                localParcel2.readException();
                str = localParcel2.readString();
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
                str = null;
            }
            // Recycling after the catch instead of in finally still runs on every path, because
            // the catch swallows every Throwable.
            localParcel1.recycle();
            localParcel2.recycle();
            return str;
        }

        // The service reports 0 for this flag; any failure yields false
        @Override
        public final boolean isTrackingEnabled() {
            Parcel localParcel1 = Parcel.obtain();
            Parcel localParcel2 = Parcel.obtain();
            boolean bool = false;
            try {
                localParcel1.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                this.mRemote.transact(2, localParcel1, localParcel2, 0);
                localParcel2.readException();
                bool = localParcel2.readInt() == 0;
            } catch (Throwable localThrowable) {
            }
            localParcel1.recycle();
            localParcel2.recycle();
            return bool;
        }
    }
}
