/*
 * Client proxy that asks a remote binder service for an identifier string through one transaction
 * with code 3.
 */
package ad.mobile;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OaidInterface extends IInterface {
  String getID();
  
  public final class OaidProxy implements OaidInterface {
    private IBinder mRemote;
    
    public OaidProxy(IBinder binder) {
      this.mRemote = binder;
    }
    
    @Override
    public final IBinder asBinder() {
      return this.mRemote;
    }
    
    @Override
    public final String getID() {
      String str;
      Parcel parcel1 = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();
      try {
        parcel1.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
        // The boolean result of transact is ignored, so the reply is read even when the remote did
        // not handle the code.
        this.mRemote.transact(3, parcel1, parcel2, 0);
        parcel2.readException();
        str = parcel2.readString();
      } catch (Throwable throwable) {
        parcel1.recycle();
        parcel2.recycle();
        throwable.printStackTrace();
        return null;
      } 
      parcel1.recycle();
      parcel2.recycle();
      return str;
    }
  }
}
