package com.belrofen.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The step service's binder interface: ᵀ() is today's step count, ᒡ(startDate, days) the JSON
 * array of the daily counts from startDate (yyyy-MM-dd) on, for the given number of days.
 */
public interface u18df extends IInterface {
    int ᵀ() throws RemoteException;

    String ᒡ(String startDate, int days) throws RemoteException;

    /** The service side. ᆾ turns a bound binder into the interface (asInterface). */
    abstract class u14a1 extends Binder implements u18df {
        private static final String DESCRIPTOR = "com.belrofen.step.lib.u18df";
        static final int TODAY = IBinder.FIRST_CALL_TRANSACTION;
        static final int HISTORY = IBinder.FIRST_CALL_TRANSACTION + 1;

        public u14a1() {
            attachInterface(this, DESCRIPTOR);
        }

        public static u18df ᆾ(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof u18df ? (u18df) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TODAY && code != HISTORY) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            reply.writeNoException();
            if (code == TODAY) {
                reply.writeInt(ᵀ());
            } else {
                reply.writeString(ᒡ(data.readString(), data.readInt()));
            }
            return true;
        }

        /** The caller side when the service runs in another process. */
        private static class Proxy implements u18df {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, String startDate, int days) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == HISTORY) {
                        data.writeString(startDate);
                        data.writeInt(days);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int ᵀ() throws RemoteException {
                Parcel reply = call(TODAY, null, 0);
                int steps = reply.readInt();
                reply.recycle();
                return steps;
            }

            @Override
            public String ᒡ(String startDate, int days) throws RemoteException {
                Parcel reply = call(HISTORY, startDate, days);
                String json = reply.readString();
                reply.recycle();
                return json;
            }
        }
    }
}
