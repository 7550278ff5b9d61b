/*
 * Reports whether the speakerphone is on. When the class loads, it also checks by reflection that
 * AudioSystem has four routing methods.
 */
package app.util2;

import android.content.Context;
import android.media.AudioManager;

public class AudioRouting {

    public static boolean isSpeakerphoneOn(final Context context) {
        final AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If the audio service is unavailable, the result is false instead of an exception.
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    static {
        // check whether we're running on a platform that supports these methods.
        try {
            // The result of this check is not stored. A missing class or method only prints a
            // stack trace, so the class still loads.
            Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");
            audioSystemClass.getMethod("getForceUse", int.class);
            audioSystemClass.getMethod("setForceUse", int.class, int.class);
            audioSystemClass.getMethod("getDeviceConnectionState", int.class, String.class);
            audioSystemClass.getMethod(
                    "setDeviceConnectionState", int.class, int.class, String.class, String.class);
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        }
    }
}
