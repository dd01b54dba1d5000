package com.belrofen.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The step service's binder interface: getTodayStep() is today's step count,
 * getStepHistory(startDate, days) the JSON array of the daily counts from startDate (yyyy-MM-dd)
 * on, for the given number of days.
 */
public interface IStepService extends IInterface {
    int getTodayStep() throws RemoteException;

    String getStepHistory(String startDate, int days) throws RemoteException;

    /** The service side; asInterface turns a bound binder into the interface. */
    abstract class Stub extends Binder implements IStepService {
        private static final String DESCRIPTOR = "com.belrofen.step.lib.IStepService";
        /**
         * Transaction codes both sides must agree on; a new call takes the next code after
         * HISTORY.
         */
        static final int TODAY = IBinder.FIRST_CALL_TRANSACTION;
        static final int HISTORY = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStepService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the service's own process the binder is this Stub and calls go straight to it; in
            // any other process a Proxy parcels the calls.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IStepService ? (IStepService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Other codes, such as the interface query, go to Binder's own handling.
            if (code != TODAY && code != HISTORY) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws when the request carries another interface's token.
            data.enforceInterface(DESCRIPTOR);
            // The exception header comes first because the Proxy's readException reads it before
            // the result.
            reply.writeNoException();
            if (code == TODAY) {
                reply.writeInt(getTodayStep());
            } else {
                // Reads the arguments in the order the Proxy writes them: the date string, then
                // the day count.
                reply.writeString(getStepHistory(data.readString(), data.readInt()));
            }
            return true;
        }

        /** The caller side when the service runs in another process. */
        private static class Proxy implements IStepService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The request parcel is recycled here. The reply is handed back unread, and the caller
             * must read it and then recycle it.
             */
            private Parcel call(int code, String startDate, int days) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only HISTORY carries arguments; a TODAY request is the token alone.
                    if (code == HISTORY) {
                        data.writeString(startDate);
                        data.writeInt(days);
                    }
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception that the service side wrote into the reply.
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int getTodayStep() throws RemoteException {
                Parcel reply = call(TODAY, null, 0);
                int steps = reply.readInt();
                reply.recycle();
                return steps;
            }

            @Override
            public String getStepHistory(String startDate, int days) throws RemoteException {
                Parcel reply = call(HISTORY, startDate, days);
                String json = reply.readString();
                reply.recycle();
                return json;
            }
        }
    }
}
