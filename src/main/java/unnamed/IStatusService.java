/*
 * Declares a four-query binder interface and a client-side Proxy that forwards each query to a
 * remote binder. Each Proxy method obtains a request and a reply parcel, writes an interface token
 * produced by decodeString, sends a fixed transaction code, rethrows any exception reported in the
 * reply, reads one result and recycles both parcels. Stub holds the shared DEFAULT_FLAGS constant
 * and its own decoder variant. Proxy needs only the IBinder passed to its constructor, and it
 * holds no other state between calls.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStatusService extends IInterface {
    String getChannelId() throws RemoteException;

    String getChannelName() throws RemoteException;

    String getChannelTag() throws RemoteException;

    boolean isChannelReady() throws RemoteException;

    /**
     * Binder-side base type. Because it extends Binder, an instance can itself be the IBinder a
     * Proxy wraps. Its decodeString follows the same steps as Proxy's and differs only in the two
     * XOR constants.
     */
    abstract class Stub extends Binder implements IStatusService {

        public final static class Proxy
                implements IStatusService {

            /**
             * Every transaction goes through this handle, and asBinder returns it unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            // Decodes an encoded string using a chained XOR.
            public static String decodeString(String string, int n) {
                try {
                    // Each pair of input characters yields one byte, so an odd trailing character
                    // is ignored. Each character's position in the lookup string supplies the high
                    // and low four bits of that byte.
                    int n2 = string.length() / 2;
                    char[] cArray = string.toCharArray();
                    String string2 = "";
                    byte[] byArray2 = new byte[n2];
                    int n3 = 0;
                    while (n3 < n2) {
                        int n4 = n3 << 1;
                        int n5 = string2.indexOf(cArray[n4]) << 4 | string2.indexOf(cArray[n4 + 1]);
                        byArray2[n3] = (byte) n5;
                        ++n3;
                    }
                    // The chain key is the low byte of n XORed with a fixed constant, so the n
                    // passed at each call site selects a different key.
                    byte by = (byte) (n ^ 0x2C);
                    // Only the first byte is unmasked with a constant. Every later byte is XORed
                    // with the key and with the already-decoded byte before it, so one wrong byte
                    // corrupts the rest of the output.
                    byArray2[0] = (byte) (byArray2[0] ^ 0x75);
                    byte by2 = byArray2[0];
                    for (int i2 = 1; i2 < n2; by2 = byArray2[i2], ++i2) {
                        byte[] byArray3 = byArray2;
                        byArray3[i2] = (byte) (by2 ^ byArray3[i2] ^ by);
                    }
                    return new String(byArray2, "");
                } catch (Exception exception) {
                    // Any failure, such as a bad character or charset, is printed and becomes an
                    // empty result rather than an exception reaching the caller.
                    exception.printStackTrace();
                }
                return "";
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getChannelId() throws RemoteException {
                int n;
                // Both parcels come from the pool and must be returned. The finally block recycles
                // them even when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The token has to match the descriptor the receiving side checks, or that
                    // side rejects the call.
                    parcel.writeInterfaceToken(Proxy.decodeString("", 119));
                    // Transaction code 3 selects the id query. The receiving side must map the
                    // same numbers: 3 for id, 4 for tag, 5 for name and 1 for readiness.
                    if (!this.remote.transact(3, parcel, parcel2, 0)) {
                        n = Stub.DEFAULT_FLAGS;
                    }
                    // readException must run before the result is read, because it rethrows any
                    // exception the remote side wrote into the reply.
                    parcel2.readException();
                    String string = parcel2.readString();
                    return string;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final String getChannelName() throws RemoteException {
                int n;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Proxy.decodeString("", 45));
                    // Code 5 identifies the name query.
                    if (!this.remote.transact(5, parcel, parcel2, 0)) {
                        n = Stub.DEFAULT_FLAGS;
                    }
                    parcel2.readException();
                    String string = parcel2.readString();
                    return string;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final String getChannelTag() throws RemoteException {
                int n;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Proxy.decodeString("", 64));
                    // Code 4 identifies the tag query.
                    if (!this.remote.transact(4, parcel, parcel2, 0)) {
                        n = Stub.DEFAULT_FLAGS;
                    }
                    parcel2.readException();
                    String string = parcel2.readString();
                    return string;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean isChannelReady() throws RemoteException {
                int n2;
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(Proxy.decodeString("", 24));
                    IBinder iBinder = this.remote;
                    boolean bl = false;
                    // Code 1 identifies the readiness query.
                    if (!iBinder.transact(1, parcel, parcel2, 0)) {
                        n2 = Stub.DEFAULT_FLAGS;
                    }
                    parcel2.readException();
                    // The reply carries the flag as an int. Any nonzero value, for example 1 or
                    // -1, maps to true, and only 0 maps to false.
                    n2 = parcel2.readInt();
                    if (n2 != 0) {
                        bl = true;
                    }
                    return bl;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

        }

        /**
         * Constant zero shared by all the proxies through Stub.
         */
        public static final int DEFAULT_FLAGS;

        static {
            DEFAULT_FLAGS = 0;
            decodeString("", 39);
        }

        // Decodes an encoded string using a chained XOR.
        public static String decodeString(String string, int n) {
            try {
                int n2 = string.length() / 2;
                char[] cArray = string.toCharArray();
                String string2 = "";
                byte[] byArray2 = new byte[n2];
                int n3 = 0;
                while (n3 < n2) {
                    int n4 = n3 << 1;
                    int n5 = string2.indexOf(cArray[n4]) << 4 | string2.indexOf(cArray[n4 + 1]);
                    byArray2[n3] = (byte) n5;
                    ++n3;
                }
                n ^= 0x3D;
                byArray2[0] = (byte) (byArray2[0] ^ 0xA);
                byte by = byArray2[0];
                for (int i2 = 1; i2 < n2; by = byArray2[i2], ++i2) {
                    byte[] byArray3 = byArray2;
                    byArray3[i2] = (byte) (by ^ byArray3[i2] ^ n);
                }
                return new String(byArray2, "");
            } catch (Exception exception) {
                exception.printStackTrace();
                return "";
            }
        }

    }

}
