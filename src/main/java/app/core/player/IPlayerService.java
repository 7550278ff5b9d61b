/*
 * Declares the player's Binder contract and its server-side Stub, which turns each incoming Parcel
 * into a call on the matching method. The Stub first checks a transaction's interface token
 * against DESCRIPTOR. It then reads the arguments in the order the method declares them and writes
 * a reply holding a no-exception header, followed by any result. Implementations extend Stub and
 * supply the sixteen methods, while the Stub only dispatches and holds no state of its own.
 */
package app.core.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import app.player.IPlayerCallback;

/**
 * The player's remote control, served by WelviLinPlayerProxyService to the apps that bind to it:
 * transport controls, speed, pitch, the sleep timer, the current episode (as JSON) and the
 * registration of an IPlayerCallback for the player's events. Transaction codes follow the order
 * of the methods below, from 1.
 */
public interface IPlayerService extends IInterface {
    /**
     * The interface token that callers write and the Stub checks; a caller built with a different
     * string fails enforceInterface, so changing it cuts off existing clients.
     */
    String DESCRIPTOR = "fm.welvilin.player.IPlayerService";
    void play() throws RemoteException;
    void pause() throws RemoteException;
    void playAt(int index) throws RemoteException;
    void skipToNext() throws RemoteException;
    void skipToPrevious() throws RemoteException;
    void seekForward(long timeMs) throws RemoteException;
    void seekBackward(long timeMs) throws RemoteException;
    void seekTo(int index, long timeMs) throws RemoteException;
    void stop() throws RemoteException;
    void setSpeed(float speed) throws RemoteException;
    void setPitch(float pitch) throws RemoteException;
    void setSleepTimer(int index) throws RemoteException;
    void setPauseWhenCurrentEpisodeEnds(boolean pause) throws RemoteException;
    String getCurrentEpisode() throws RemoteException;
    void registerCallback(IPlayerCallback callback) throws RemoteException;
    void unregisterCallback(IPlayerCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPlayerService {
        public Stub() {
            // Registering this as the local interface lets a caller in the same process get the
            // object from queryLocalInterface instead of sending Parcels.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query, answered before any token check since the caller
            // is asking which interface this is.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Sixteen method codes, from FIRST_CALL_TRANSACTION (1) to 16; anything else,
            // including Binder's system codes, gets Binder's own handling.
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 15) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the Parcel's leading token differs from DESCRIPTOR,
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            // Zero-based method index: code 8 gives 7, seekTo, which reads an int index and then a
            // long time, the order the caller must write them.
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0:
                    play();
                    reply.writeNoException();
                    return true;
                case 1:
                    pause();
                    reply.writeNoException();
                    return true;
                case 2:
                    playAt(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    skipToNext();
                    reply.writeNoException();
                    return true;
                case 4:
                    skipToPrevious();
                    reply.writeNoException();
                    return true;
                case 5:
                    seekForward(data.readLong());
                    reply.writeNoException();
                    return true;
                case 6:
                    seekBackward(data.readLong());
                    reply.writeNoException();
                    return true;
                case 7:
                    seekTo(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 8:
                    stop();
                    reply.writeNoException();
                    return true;
                case 9:
                    setSpeed(data.readFloat());
                    reply.writeNoException();
                    return true;
                case 10:
                    setPitch(data.readFloat());
                    reply.writeNoException();
                    return true;
                case 11:
                    setSleepTimer(data.readInt());
                    reply.writeNoException();
                    return true;
                case 12:
                    // Booleans travel as ints, and any nonzero value means true.
                    setPauseWhenCurrentEpisodeEnds(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 13:
                    String currentEpisode = getCurrentEpisode();
                    // The no-exception header must come before the result, because a standard AIDL
                    // proxy calls readException before it reads the string.
                    reply.writeNoException();
                    reply.writeString(currentEpisode);
                    return true;
                case 14:
                    // Wraps the caller's binder as a callback, through which the implementation
                    // can send player events back.
                    registerCallback(IPlayerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 15:
                    unregisterCallback(IPlayerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
