/*
 * Client-side binder proxy for a remote OAID service. Each call writes the service interface token
 * and the callback's binder into a request parcel, sends it synchronously (flag 0) with
 * transaction code 2 to register or 3 to unregister, and then reads any exception from the reply.
 */
package com.adsdk.core;

import android.os.IBinder;
import android.os.Parcel;

public final class OaidServiceProxy implements OaidService {
    public IBinder binder;

    public OaidServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void unregisterCallback(OaidCallback2 callback) {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            // A null callback is sent as a null binder.
            obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
            binder.transact(3, obtain, obtain2, 0);
            obtain2.readException();
        } catch (Exception e) {
        } finally {
            // Both pooled parcels are recycled on every path.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void registerCallback(OaidCallback2 callback) {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
            binder.transact(2, obtain, obtain2, 0);
            obtain2.readException();
        } catch (Exception e) {
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
