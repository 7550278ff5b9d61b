/*
 * Defines a Binder callback interface for player events, with its own marshalling on both sides.
 * Callers get an IPlayerCallback from asInterface, which returns the local Stub directly when the
 * binder lives in the same process and otherwise wraps the binder in a Proxy. Proxy methods write
 * a fixed descriptor token and their arguments into a Parcel under a numeric transaction code.
 * Stub.onTransact checks that token, reads the arguments back in the same order and calls the
 * matching method on the implementation. The codes 1 to 10 and the argument order for each code
 * form the contract both sides must share.
 */
package app.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayerCallback extends IInterface {
    /**
     * Receiving side: an implementation extends Stub and supplies the ten callback methods, and
     * incoming transactions from other processes reach them through onTransact.
     */
    public static abstract class Stub extends Binder implements IPlayerCallback {
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it to same-process callers, so they skip marshalling entirely.
            attachInterface(this, "fm.welvilin.player.IPlayerCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface query transaction is answered with the descriptor string, so the peer
            // can identify which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("fm.welvilin.player.IPlayerCallback");
                return true;
            }
            // Codes outside 1..10 do not belong to this interface and go to Binder's base
            // handling; a new method needs this bound widened as well as a new case.
            if (code < 1 || code > 10) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token that Proxy wrote first does not match the
            // descriptor, so a parcel meant for another interface is never dispatched.
            data.enforceInterface("fm.welvilin.player.IPlayerCallback");
            // Each case reads arguments in exactly the order its Proxy method wrote them; Java
            // evaluates call arguments left to right, so for code 1 the first int read becomes
            // result and the second becomes seekPosition.
            switch (code) {
                case 1:
                    onSeekCompleted(data.readInt(), data.readInt());
                    break;
                case 2:
                    onMediaAction(data.readString(), data.readString());
                    break;
                case 3:
                    onMediaChanged(data.readString());
                    break;
                case 4:
                    onError(data.readInt());
                    break;
                case 5:
                    onProgressChanged(data.readLong(), data.readLong(), data.readLong());
                    break;
                case 6:
                    onPlaylistChanged();
                    break;
                case 7:
                    onPlayStateChanged(data.readInt(), data.readInt());
                    break;
                case 8:
                    // Booleans travel as ints: Proxy writes 1 for true and 0 for false, and any
                    // nonzero value read here counts as true.
                    onStatusChanged(data.readInt() != 0);
                    break;
                case 9:
                    onPlayingChanged(data.readInt() != 0);
                    break;
                case 10:
                    onCompleted();
                    break;
            }
            // Marks success in the reply, so the caller's readException finds no exception and
            // returns normally.
            reply.writeNoException();
            return true;
        }

        /**
         * Sending side: wraps a binder from another process and turns each interface call into a
         * synchronous transaction that carries the descriptor token and the arguments.
         */
        public static class Proxy implements IPlayerCallback {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // app.player.IPlayerCallback
            public void onMediaChanged(String url) throws RemoteException {
                // Each call takes two pooled parcels, one for arguments and one for the reply; the
                // finally block returns both to the pool even if transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    obtain.writeString(url);
                    // Flags 0 makes this a two-way call that blocks until the remote onTransact
                    // returns; code 3 must match the Stub's case for onMediaChanged.
                    this.remote.transact(3, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote into the reply, so remote
                    // failures reach the caller here.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onPlayingChanged(boolean isPlaying) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    // Encodes true as 1 and false as 0, matching the Stub's nonzero test for code
                    // 9.
                    obtain.writeInt(!isPlaying ? 0 : 1);
                    this.remote.transact(9, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onProgressChanged(long position, long duration, long bufferedPosition) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    // The order position, duration, bufferedPosition must match the Stub's three
                    // readLong calls for code 5; swapping two writes would silently swap the
                    // values received.
                    obtain.writeLong(position);
                    obtain.writeLong(duration);
                    obtain.writeLong(bufferedPosition);
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onPlaylistChanged() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    // There are no arguments, so the parcel carries only the interface token.
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onError(int errorCode) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    obtain.writeInt(errorCode);
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onSeekCompleted(int result, int seekPosition) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    obtain.writeInt(result);
                    obtain.writeInt(seekPosition);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onCompleted() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    this.remote.transact(10, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onMediaAction(String action, String extras) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    obtain.writeString(action);
                    obtain.writeString(extras);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onPlayStateChanged(int oldState, int newState) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    obtain.writeInt(oldState);
                    obtain.writeInt(newState);
                    this.remote.transact(7, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // app.player.IPlayerCallback
            public void onStatusChanged(boolean isPlaying) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("fm.welvilin.player.IPlayerCallback");
                    // Uses the same int encoding as onPlayingChanged but is sent under code 8, so
                    // the receiver calls onStatusChanged instead.
                    obtain.writeInt(!isPlaying ? 0 : 1);
                    this.remote.transact(8, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder, the same-process implementation when the binder holds
         * one under the descriptor, and otherwise a new Proxy, one per call.
         */
        public static IPlayerCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("fm.welvilin.player.IPlayerCallback");
            // The instanceof test covers a local interface that is registered under this
            // descriptor but is not an IPlayerCallback; such a binder is treated as remote and
            // wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPlayerCallback)) {
                return new Proxy(iBinder);
            }
            return (IPlayerCallback) queryLocalInterface;
        }
    }

    void onCompleted() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    void onMediaAction(String action, String extras) throws RemoteException;

    void onMediaChanged(String url) throws RemoteException;

    void onPlayingChanged(boolean isPlaying) throws RemoteException;

    void onPlaylistChanged() throws RemoteException;

    void onProgressChanged(long position, long duration, long bufferedPosition) throws RemoteException;

    void onSeekCompleted(int result, int seekPosition) throws RemoteException;

    /** The player's state moved from oldState to newState (transaction 7). */
    void onPlayStateChanged(int oldState, int newState) throws RemoteException;

    /** Playing started (true) or stopped (false), as a player event reports it (transaction 8). */
    void onStatusChanged(boolean isPlaying) throws RemoteException;
}
