/*
 * Implements by hand the Binder receiving side of the platform's IPackageStatsObserver interface.
 * It decodes each incoming stats result from the Parcel. A successful result is summed into a
 * single size and passed to a listener. Stub assumes that its concrete instance is a StatsCallback
 * and that the callback's listener is an AppSizeStatsListener; otherwise the casts throw
 * ClassCastException. The descriptor string must be identical in the constructor, in
 * enforceInterface and in the interface-query reply.
 */
package app.apk.app.app;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.holder.AppSizeStatsListener;

public interface PackageStatsObserver extends IInterface {

    public static abstract class Stub extends Binder implements PackageStatsObserver {
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            attachInterface(this, "android.content.pm.IPackageStatsObserver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PackageStats packageStats = null;
            switch (code) {
                case 1:
                    data.enforceInterface("android.content.pm.IPackageStatsObserver");
                    // A nonzero leading int marks a present PackageStats; zero leaves packageStats
                    // null.
                    if (data.readInt() != 0) {
                        packageStats = PackageStats.CREATOR.createFromParcel(data);
                    }
                    // The second int is the success flag; failed results leave pendingCount and
                    // the listener untouched.
                    boolean succeeded = data.readInt() != 0;
                    // Only successful results are counted and reported as the total app size
                    StatsCallback statsCallback = (StatsCallback) this;
                    if (succeeded) {
                        statsCallback.pendingCount++;
                        StatsCallback.Listener listener = statsCallback.listener;
                        if (listener != null) {
                            AppSizeStatsListener statsListener = (AppSizeStatsListener) listener;
                            long cacheSize = packageStats.cacheSize;
                            long codeSize = packageStats.codeSize;
                            long dataSize = packageStats.dataSize;
                            // For example, code 10 + data 20 + cache 5 reports a total of 35.
                            statsListener.owner.onSizeComputed(codeSize + dataSize + cacheSize);
                        }
                    }
                    return true;
                // This code equals IBinder.INTERFACE_TRANSACTION, which asks for the descriptor
                // and is answered without reading data.
                case 1598968902:
                    reply.writeString("android.content.pm.IPackageStatsObserver");
                    return true;
                default:
                    // Unrecognised codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
