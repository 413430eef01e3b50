/*
 * Declares a binder interface for fetching an identifier string and asking whether the remote side
 * supports that, plus a client-side Proxy that turns each call into a Binder transaction. Each
 * Proxy method writes the interface token into a request parcel and sends it under a fixed
 * transaction code. It then rethrows any exception the remote wrote into the reply before reading
 * the result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    abstract class Stub extends Binder implements IDeviceIdService {
        public static final int FLAG_NONE = 0;

        public static class Proxy implements IDeviceIdService {
            /**
             * Binder handle that every transaction goes through; asBinder also returns it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getId() throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in the finally block, even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 with flags 0 is a synchronous call that blocks until the
                    // reply parcel is filled.
                    this.remote.transact(1, _data, _reply, 0);
                    // Must come before reading the result: it throws if the remote side wrote an
                    // exception header instead of a normal reply.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Code 3 selects the support query; the answer comes back as an int where any
                    // nonzero value means true.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    String getId() throws RemoteException;

    boolean isSupported() throws RemoteException;
}
