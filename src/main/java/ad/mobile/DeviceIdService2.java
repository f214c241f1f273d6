/*
 * Defines a Binder interface for reading device identifiers (OAID, VAID, AAID, UDID) and a support
 * flag from a service whose descriptor is com.zui.deviceidservice.IDeviceidInterface. Proxy2
 * marshals each call into a Parcel, sends it with a fixed transaction code and reads the reply.
 * Stub does the reverse, dispatching incoming codes to the abstract getters. Both sides must agree
 * on the codes: 1 OAID, 2 AAID, 3 isSupported, 4 VAID, 5 UDID. asInterface picks a same-process
 * implementation when one is registered and otherwise wraps the binder in Proxy2.
 */
package ad.mobile;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ZUI 设备标识服务接口
 */
public interface DeviceIdService2 extends IInterface {
	String getOaid();

	String getVaid();

	String getAaid();

	boolean isSupported();
	
	String getUdid();

	/**
	 * Client side: each call obtains two pooled Parcels, writes the descriptor token, does a
	 * blocking transact with flags 0 and recycles both Parcels on every path. Failures are
	 * swallowed, so callers see null or false instead of an exception.
	 */
	final class Proxy2 implements DeviceIdService2 {
		private IBinder remote;

		public Proxy2(IBinder iBinder) {
			this.remote = iBinder;
		}

		@Override
		public IBinder asBinder() {
			return null;
		}

		@Override
		public String getOaid() {
			String result = null;
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();

			try {
				_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
				// Code 1 selects OAID on the Stub side, and the call blocks until the remote
				// replies.
				remote.transact(1, _data, _reply, 0);

				// Rethrows any exception the remote side recorded in the reply, which the catch
				// below turns into a null result.
				_reply.readException();
				result = _reply.readString();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				_reply.recycle();
				_data.recycle();
			}

			return result;
		}

		@Override
		public String getVaid() {
			String result = null;
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();

			try {
				_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
				remote.transact(4, _data, _reply, 0);

				_reply.readException();
				result = _reply.readString();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				_reply.recycle();
				_data.recycle();
			}

			return result;
		}

		@Override
		public String getAaid() {
			String result = null;
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();

			try {
				_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
				remote.transact(2, _data, _reply, 0);

				_reply.readException();
				result = _reply.readString();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				_reply.recycle();
				_data.recycle();
			}

			return result;
		}

		@Override
		public boolean isSupported() {
			boolean result = false;
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();
			// Unlike the string getters, this one recycles inside try and again in catch, printing
			// no stack trace, and any failure leaves the result false.
			try {
				_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
				remote.transact(3, _data, _reply, 0);
				_reply.readException();
				// The boolean travels as an int: any non-zero value means supported, matching the
				// 1 or 0 written by Stub.
				result = _reply.readInt() != 0;
				_reply.recycle();
				_data.recycle();
			} catch (Throwable e) {
				_reply.recycle();
				_data.recycle();
			}
			return result;
		}

		@Override
		public String getUdid() {
			String result = null;
			Parcel _data = Parcel.obtain();
			Parcel _reply = Parcel.obtain();
			try {
				_data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
				remote.transact(5, _data, _reply, 0);
				_reply.readException();
				result = _reply.readString();
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				_reply.recycle();
				_data.recycle();
			}
			return result;
		}

	}

	abstract class Stub extends Binder implements DeviceIdService2 {

		@Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the caller's descriptor token first. enforceInterface throws
            // SecurityException on a mismatch, so no getter runs for a caller with another token.
            switch (code) {
                case 1:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String result = this.getOaid();

                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 2:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    result = this.getAaid();

                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 3:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    boolean supported = this.isSupported();
                    reply.writeNoException();
                    reply.writeInt(supported ? 1 : 0);
                    return true;
				case 4:
					data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
					// Codes 4 and 5 read and discard one string from the request before answering.
					data.readString();

					result = this.getVaid();
					reply.writeNoException();
					reply.writeString(result);
					return true;
				case 5:
					data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
					data.readString();

					result = this.getUdid();
					reply.writeNoException();
					reply.writeString(result);
					return true;
                // This code is answered with the descriptor string alone, without enforcing a
                // token.
                case 1598968902:
                    reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
                    return true;
                // Unknown codes fall back to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static DeviceIdService2 asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                // A non-null local interface means the service lives in this process, so calls go
                // straight to it without Parcels; otherwise Proxy2 wraps the remote binder.
                IInterface iInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                return (iInterface != null && iInterface instanceof DeviceIdService2) ? (DeviceIdService2) iInterface : new Proxy2(iBinder);
            }
        }
	}
}
