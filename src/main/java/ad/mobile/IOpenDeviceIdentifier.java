/*
 * Binder client interface for a remote identifier service, with IdentifierProxy making the calls
 * as raw transactions. Each call writes the service's interface token, sends transaction code 1
 * for the identifier string or 2 for the tracking flag, calls readException so a remote failure
 * surfaces before the reply is read, and recycles both parcels afterwards. Any throwable makes
 * getIdentifier return null and isTrackingEnabled return false.
 */
package ad.mobile;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenDeviceIdentifier extends IInterface {

    final class IdentifierProxy implements IOpenDeviceIdentifier {
        private IBinder binder;

        public IdentifierProxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        @Override
        public final String getIdentifier() {
            String str = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
            Parcel obtain = Parcel.obtain();
            Parcel parcel = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(str);
                // Synchronous call with flags 0; the reply parcel is read only after it returns.
                binder.transact(1, obtain, parcel, 0);
                parcel.readException();
                str = parcel.readString();
            } catch (Throwable e) {
                e.printStackTrace();
                str = null;
            }
            obtain.recycle();
            parcel.recycle();
            return str;
        }

        @Override
        public final boolean isTrackingEnabled() {
            boolean z = false;
            String str = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
            Parcel obtain = Parcel.obtain();
            Parcel parcel = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(str);
                // A reply int of 0 (tracking not limited) is read as tracking enabled.
                binder.transact(2, obtain, parcel, 0);
                parcel.readException();
                if (parcel.readInt() == 0) {
                    z = true;
                }
            } catch (Throwable th) {
            }
            obtain.recycle();
            parcel.recycle();
            return z;
        }
    }

    String getIdentifier();

    boolean isTrackingEnabled();
}
