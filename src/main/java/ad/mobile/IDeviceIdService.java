/*
 * Binder IPC binding for a remote device-identifier service. Stub receives transactions and
 * dispatches codes 1 to 6 to the interface methods. Proxy2 wraps a remote IBinder and turns each
 * call into a transaction with the matching code. Callers pass an IBinder to Stub.asInterface,
 * which returns the local object when one is registered under the descriptor and a Proxy2
 * otherwise. Proxy2 switches to a process-wide default implementation when transact returns false,
 * and NullDeviceIdService answers every query with false or null.
 */
package ad.mobile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method maps to one transaction code defined in Stub. The three methods that take
 * packageName send it as their only argument.
 */
public interface IDeviceIdService extends IInterface {
  String getAaidByPackage(String packageName) throws RemoteException;

  String getAppIdentifier(String packageName) throws RemoteException;

  String getOaid() throws RemoteException;

  String getUdid(String packageName) throws RemoteException;

  String getVaid() throws RemoteException;

  boolean isSupported() throws RemoteException;

  /**
   * Server side: a subclass implements the six query methods, and onTransact unmarshals each
   * request into a call to one of them.
   */
  static abstract class Stub extends Binder implements IDeviceIdService {
    private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";

    static final int TRANSACTION_getAaidByPackage = 5;

    static final int TRANSACTION_getAppIdentifier = 6;

    static final int TRANSACTION_getOaid = 1;

    static final int TRANSACTION_getUdid = 4;

    static final int TRANSACTION_getVaid = 2;

    static final int TRANSACTION_isSupported = 3;

    /**
     * Registering the descriptor lets queryLocalInterface on this binder return this object, which
     * asInterface relies on to skip the proxy.
     */
    public Stub() {
      attachInterface((IInterface)this, "com.zui.deviceidservice.IDeviceidInterface");
    }

    public static IDeviceIdService getDefaultImpl() {
      return Proxy2.sDefaultImpl;
    }

    public static IDeviceIdService asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
      // A local IDeviceIdService found under the descriptor is returned directly. Anything else is
      // wrapped in a new Proxy2 on every call.
      return (iInterface != null && iInterface instanceof IDeviceIdService) ? (IDeviceIdService)iInterface : new Proxy2(binder);
    }

    /**
     * The fallback can be set at most once: a call made after a non-null one throws
     * IllegalStateException, and a null impl leaves it unset and returns false.
     */
    private static boolean setDefaultImpl2(IDeviceIdService impl) {
      if (Proxy2.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice"); 
      if (impl != null) {
        Proxy2.sDefaultImpl = impl;
        return true;
      } 
      return false;
    }

    @Override
    public IBinder asBinder() {
      return (IBinder)this;
    }

    /**
     * Each known code first checks the interface token with enforceInterface, which throws
     * SecurityException when the caller wrote a different descriptor. It then runs the method and
     * writes a no-exception header before the result.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // 1598968902 is the interface descriptor query
      if (code != 1598968902) {
        // str holds the result of the string-returning cases, so they all share one reply path
        // after the switch.
        String str;
        switch (code) {
          case 1:
            data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
            str = getOaid();
            break;
          case 2:
            data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
            str = getVaid();
            break;
          case 3: {
            data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
            // The boolean travels as an int, 1 or 0, matching Proxy2.isSupported, which treats any
            // nonzero value as true.
            int supported = isSupported() ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(supported);
            return true;
          }
          case 4:
            data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
            // Cases 4 to 6 read the package name from the same position the proxy wrote it, right
            // after the token.
            str = getUdid(data.readString());
            break;
          case 5:
            data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
            str = getAaidByPackage(data.readString());
            break;
          case 6:
            data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
            str = getAppIdentifier(data.readString());
            break;
          default:
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        } 
        // The no-exception header must come before the value, because the proxy calls
        // readException before readString.
        reply.writeNoException();
        reply.writeString(str);
        return true;
      } 
      // The reply to the descriptor query carries only the descriptor string, with no exception
      // header.
      reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
      return true;
    }

    /**
     * Client side: holds the remote binder and marshals each call into a request and reply parcel
     * pair, taken from the pool and always recycled in finally.
     */
    public static final class Proxy2 implements IDeviceIdService {
      /**
       * Shared fallback used by every proxy when transact returns false. It stays null unless
       * setDefaultImpl2 sets it.
       */
      public static IDeviceIdService sDefaultImpl;

      private IBinder mRemote;

      public Proxy2(IBinder remote) {
        this.mRemote = remote;
      }

      private static String getInterfaceDescriptor() {
        return "com.zui.deviceidservice.IDeviceidInterface";
      }

      @Override
      public final boolean isSupported() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          // transact returns false when the remote did not handle the code. With a fallback set,
          // the call is redirected to it; without one, the reply is still parsed.
          boolean bool = this.mRemote.transact(3, parcel1, parcel2, 0);
          if (!bool && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().isSupported(); 
          // readException rethrows any exception the service reported in the reply header.
          parcel2.readException();
          // For example, a reply int of 1 gives true and 0 gives false.
          if (parcel2.readInt() != 0) {
            bool = true;
          } else {
            bool = false;
          } 
          return bool;
        } finally {
          // The reply parcel is recycled before the request, and both are released on every path,
          // including a thrown RemoteException.
          parcel2.recycle();
          parcel1.recycle();
        } 
      }

      @Override
      public final String getVaid() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          boolean bool = this.mRemote.transact(2, parcel1, parcel2, 0);
          if (!bool && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().getVaid(); 
          parcel2.readException();
          return parcel2.readString();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }

      @Override
      public final String getOaid() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          boolean bool = this.mRemote.transact(1, parcel1, parcel2, 0);
          if (!bool && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().getOaid(); 
          parcel2.readException();
          return parcel2.readString();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }

      @Override
      public final String getAaidByPackage(String packageName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          // getUdid and getAppIdentifier repeat this pattern, token then package name, with codes
          // 4 and 6.
          parcel1.writeString(packageName);
          boolean bool = this.mRemote.transact(5, parcel1, parcel2, 0);
          if (!bool && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().getAaidByPackage(packageName); 
          parcel2.readException();
          return parcel2.readString();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }

      @Override
      public final IBinder asBinder() {
        // Returns the wrapped remote binder, not this proxy.
        return this.mRemote;
      }

      @Override
      public final String getUdid(String packageName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          parcel1.writeString(packageName);
          boolean bool = this.mRemote.transact(4, parcel1, parcel2, 0);
          if (!bool && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().getUdid(packageName); 
          parcel2.readException();
          return parcel2.readString();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }

      @Override
      public final String getAppIdentifier(String packageName) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          parcel1.writeString(packageName);
          boolean bool = this.mRemote.transact(6, parcel1, parcel2, 0);
          if (!bool && Stub.getDefaultImpl() != null)
            return Stub.getDefaultImpl().getAppIdentifier(packageName); 
          parcel2.readException();
          return parcel2.readString();
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }

  /**
   * Answers every query as unsupported without any IPC: isSupported is false, and each identifier,
   * like asBinder, is null.
   */
  final class NullDeviceIdService implements IDeviceIdService {
    @Override
    public final boolean isSupported() {
      return false;
    }

    @Override
    public final String getVaid() {
      return null;
    }

    @Override
    public final String getOaid() {
      return null;
    }

    @Override
    public final String getAaidByPackage(String packageName) {
      return null;
    }

    @Override
    public final IBinder asBinder() {
      return null;
    }

    @Override
    public final String getUdid(String packageName) {
      return null;
    }

    @Override
    public final String getAppIdentifier(String packageName) {
      return null;
    }
  }
}
