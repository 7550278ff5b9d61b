/*
 * Every create call gets a local engine. Most setters return 0 without any effect, and channel
 * events go straight to the handler on the calling thread.
 */
package io.agora.rtc;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk; its engine is a native library that does
 * not load on a JVM, and its channels live on Agora's servers). No audio is captured or played:
 * joining and leaving a channel and changing the role succeed at once and are reported to the
 * handler as the SDK reports them; a recording is a WAV file without samples.
 */
public abstract class RtcEngine {

    /**
     * Context and appId are ignored and nothing can fail here, whereas the SDK starts its native
     * engine with the app id.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new LocalEngine(handler);
    }

    public static String getErrorDescription(int error) {
        return "error " + error;
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setLogFile(String filePath);

    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int setClientRole(int role);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int enableWebSdkInteroperability(boolean enabled);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int startAudioRecording(String filePath, int quality);

    public abstract int stopAudioRecording();

    private static final class LocalEngine extends RtcEngine {
        private final IRtcEngineEventHandler handler;
        private String channel;
        private int role = 2;

        LocalEngine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public int setChannelProfile(int profile) {
            return 0;
        }

        @Override
        public int setLogFile(String filePath) {
            return 0;
        }

        @Override
        public int enableAudioVolumeIndication(int interval, int smooth) {
            return 0;
        }

        @Override
        public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
            if (channelName == null || channelName.isEmpty()) {
                return -2;
            }
            channel = channelName;
            // Reported at once on the caller's thread, with the uid passed in (0 stays 0) and
            // elapsed 0. The SDK reports later and picks a uid when 0 is passed.
            if (handler != null) handler.onJoinChannelSuccess(channelName, optionalUid, 0);
            return 0;
        }

        @Override
        public int leaveChannel() {
            if (channel != null) {
                channel = null;
                if (handler != null) handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            }
            return 0;
        }

        @Override
        public int setClientRole(int role) {
            int old = this.role;
            this.role = role;
            if (old != role && channel != null && handler != null) handler.onClientRoleChanged(old, role);
            return 0;
        }

        @Override
        public int setEnableSpeakerphone(boolean enabled) {
            return 0;
        }

        @Override
        public int muteLocalAudioStream(boolean muted) {
            return 0;
        }

        @Override
        public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
            // Only checks that a local file exists and plays nothing, whereas the SDK mixes the
            // file into the channel's audio.
            return new File(filePath).isFile() ? 0 : -2;
        }

        @Override
        public int stopAudioMixing() {
            return 0;
        }

        @Override
        public int adjustPlaybackSignalVolume(int volume) {
            return 0;
        }

        @Override
        public int enableWebSdkInteroperability(boolean enabled) {
            return 0;
        }

        @Override
        public int setAudioProfile(int profile, int scenario) {
            return 0;
        }

        /** Writes the 44-byte header of an empty 16-bit mono 32 kHz WAV file. */
        @Override
        public int startAudioRecording(String filePath, int quality) {
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, 36);
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1;
            header[22] = 1;
            putInt(header, 24, 32000);
            putInt(header, 28, 64000);
            header[32] = 2;
            header[34] = 16;
            put(header, 36, "data");
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                out.write(header);
            } catch (IOException e) {
                return -1;
            }
            return 0;
        }

        @Override
        public int stopAudioRecording() {
            return 0;
        }

        private static void put(byte[] b, int at, String s) {
            for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
        }

        private static void putInt(byte[] b, int at, int v) {
            for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
