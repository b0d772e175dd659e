/*
 * Binder interface for registering a callback with a remote service; Proxy packs the call into
 * parcels and sends it through the remote binder.
 */
package app.storeversion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StoreVersionProvider extends IInterface {
    /**
     * Registers a callback with the remote provider.
     */
    void registerCallback(Callback callback) throws RemoteException;

    public abstract static class Stub extends Binder implements StoreVersionProvider {
        public static final int DEFAULT_VALUE = 0;

        public static final class Proxy implements StoreVersionProvider {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void registerCallback(Callback callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("ru.vk.store.sdk.storeversion.aidl.StoreVersionProvider");
                    // The callback goes in as a binder, so the remote side can call back into it
                    // across processes.
                    data.writeStrongInterface(callback);
                    // FIRST_CALL_TRANSACTION
                    remote.transact(1, data, reply, 0);
                    // transact with flags 0 waits for the reply, and readException then rethrows
                    // any exception the remote side wrote into it.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
