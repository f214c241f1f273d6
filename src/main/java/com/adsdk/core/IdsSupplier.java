/*
 * Binder IPC contract for a remote service that hands out several device identifiers and reports
 * whether it supports them. asInterface returns the object itself when the binder is local, and
 * otherwise wraps it in IdsSupplierProxy. The proxy writes each call into a Parcel tagged with the
 * interface descriptor and a transaction number. On the serving side, IdsSupplierStub.onTransact
 * checks that tag, reads the arguments, calls the matching abstract method and writes the result
 * back. The proxy turns to a process-wide defaultImpl only when transact returns false, and
 * IdsSupplierDefault answers null or false to every query.
 */
package com.adsdk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdsSupplier extends IInterface {
    String getUdid() throws RemoteException;
    String getAaid(String s) throws RemoteException;
    String getVaid() throws RemoteException;
    String getOaid(String s) throws RemoteException;
    boolean isSupported() throws RemoteException;
    /**
     * Server-side base: subclasses supply the five queries, and the Binder framework delivers
     * incoming calls to onTransact below.
     */
    abstract class IdsSupplierStub extends Binder implements IdsSupplier {

        /**
         * Both ends must agree on this string: the proxy writes it as the interface token, and
         * enforceInterface rejects parcels that carry any other token.
         */
        private static final String DESCRIPTOR = "com.android.creator.IdsSupplier";

        public IdsSupplierStub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it, so callers in the same process skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IdsSupplier getDefaultImpl() {
            return IdsSupplierProxy.defaultImpl;
        }

        /**
         * Returns null for a null binder, the object itself when it is local and implements
         * IdsSupplier, and otherwise a new proxy; each call with a remote binder builds a fresh
         * proxy rather than reusing one.
         */
        public static IdsSupplier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IdsSupplier) {
                return (IdsSupplier) iin;
            }
            return new IdsSupplierProxy(obj);
        }

        /**
         * Allows one successful install per process: a call after a non-null install throws, while
         * passing null leaves the slot empty and returns false, so a later call can still succeed.
         */
        private static boolean setDefaultImpl(IdsSupplier impl) {
            if (IdsSupplierProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IdsSupplierProxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Proxy and stub share these codes, so changing any one breaks the agreement between the
         * two sides; for example, getOaid travels as 5 in both.
         */
        static final int TRANSACTION_isSupported = 1;
        static final int TRANSACTION_getAaid = 2;
        static final int TRANSACTION_getVaid = 3;
        static final int TRANSACTION_getUdid = 4;
        static final int TRANSACTION_getOaid = 5;

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each handled case checks the token, reads arguments in the order the proxy wrote them,
         * runs the method and writes a no-exception header before the result; returning true marks
         * the call as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {

                case TRANSACTION_isSupported:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = isSupported();
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0, and the proxy's isSupported turns this back
                    // into a boolean with != 0.
                    if (_arg0) {
                        reply.writeInt(1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getAaid:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the single string argument written by the proxy's getAaid; it is null
                    // when the caller passed null.
                    String topic = data.readString();
                    String _result = getAaid(topic);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_getVaid:
                    data.enforceInterface(DESCRIPTOR);
                    String _result2 = getVaid();
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case TRANSACTION_getUdid:
                    data.enforceInterface(DESCRIPTOR);
                    String _result3 = getUdid();
                    reply.writeNoException();
                    reply.writeString(_result3);
                    return true;
                case TRANSACTION_getOaid:
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    String _result5 = getOaid(pkg);
                    reply.writeNoException();
                    reply.writeString(_result5);
                    return true;
                // This is the framework's descriptor query, which is answered without
                // enforceInterface because the caller is asking which interface this object is.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            // Unrecognized codes go to Binder.onTransact, which handles framework-level codes and
            // returns false for anything else.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of the contract: it holds the remote binder and turns each method into one
         * synchronous transact call, since flags are 0.
         */
        public static final class IdsSupplierProxy implements IdsSupplier {
            private IBinder mRemote;

            private static String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public IdsSupplierProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final String getUdid() throws RemoteException {
                // Both parcels come from the framework pool and go back to it in finally, on the
                // defaultImpl path and on exceptions as well.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getUdid, data, reply, 0);
                    // The fallback is used only when transact reports false; if no defaultImpl is
                    // installed, the code still goes on to read the reply.
                    if (!_status && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getUdid();
                    }
                    // readException rethrows any exception the stub recorded, so the result string
                    // is read only after a clean header.
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getAaid(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument must be written after the token and in this position, to match
                    // the stub's single readString for this code.
                    data.writeString(pkg);
                    boolean _status = mRemote.transact(TRANSACTION_getAaid, data, reply, 0);
                    if (!_status && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getAaid(pkg);
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String getVaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getVaid, data, reply, 0);
                    if (!_status && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getVaid();
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the wrapped remote binder rather than the proxy, so passing it on keeps it
             * pointing at the real service.
             */
            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String getOaid(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    boolean _status = mRemote.transact(TRANSACTION_getOaid, data, reply, 0);
                    if (!_status && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getOaid(pkg);
                    }
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_isSupported, data, reply, 0);
                    if (!_status && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // Any non-zero int counts as true; the stub writes only 1 or 0.
                    int _result = reply.readInt();
                    return _result != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Process-wide fallback shared by every proxy instance; it is written by
             * setDefaultImpl and read through getDefaultImpl.
             */
            public static IdsSupplier defaultImpl;
        }
    }

    /**
     * Inert implementation: every identifier query returns null, isSupported returns false, and
     * asBinder returns null, so there is no binder to pass to another process.
     */
    final class IdsSupplierDefault implements IdsSupplier {
        @Override
        public final String getUdid() {
            return null;
        }

        @Override
        public final String getAaid(String pkg) {
            return null;
        }

        @Override
        public final String getVaid() {
            return null;
        }

        @Override
        public final IBinder asBinder() {
            return null;
        }


        @Override
        public final String getOaid(String pkg) {
            return null;
        }

        @Override
        public final boolean isSupported() {
            return false;
        }
    }
}
