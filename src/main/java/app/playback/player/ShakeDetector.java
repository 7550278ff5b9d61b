/*
 * Listens to the accelerometer from construction onward and, on a strong shake, resets the sleep
 * timer and unregisters. Construction throws UnsupportedOperationException when the sensor service
 * is missing or registration fails. The timer passed in supplies the player, its shake and vibrate
 * settings and the detector to stop, so that detector, which need not be this one, is the one
 * unregistered and cleared.
 */
package app.playback.player;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fm.welvilin.player.WelviLinPlayer;

public class ShakeDetector implements SensorEventListener {
    public static final String TAG = ShakeDetector.class.getSimpleName();

    public Context context;
    public WelviLinPlayer.SleepTimer listener;
    public SensorManager sensorManager;
    public Sensor accelerometer;

    public ShakeDetector(Context context, WelviLinPlayer.SleepTimer listener) {
        this.context = context;
        this.listener = listener;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            throw new UnsupportedOperationException("Sensors not supported");
        }

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A failed registration unregisters first, so nothing stays attached to a detector that
        // throws.
        boolean supported = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        if (!supported) {
            sensorManager.unregisterListener(this);
            throw new UnsupportedOperationException("Accelerometer not supported");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Nothing to do
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by GRAVITY_EARTH gives readings in g, so a phone at rest reads about 1.
        double aX = event.values[0] / SensorManager.GRAVITY_EARTH;
        double aY = event.values[1] / SensorManager.GRAVITY_EARTH;
        double aZ = event.values[2] / SensorManager.GRAVITY_EARTH;

        double radiusSquare = aX * aX + aY * aY + aZ * aZ;
        double radius = Math.sqrt(radiusSquare);

        // A shake above 2.25 G restarts the sleep timer and stops listening
        if (radius > 1.5 * 1.5) {
            // Example: a reading of (0, 0, 9.81) gives 1 g and is ignored; the magnitude must
            // exceed 2.25 g, about 22.1 m/s².
            WelviLinPlayer.SleepTimer timer = listener;
            timer.getPlayer().setSleepTimer(900000, timer.getShakeToReset(), timer.getVibrate());
            ShakeDetector detector = timer.getShakeDetector();
            if (detector != null) {
                SensorManager manager = detector.sensorManager;
                if (manager != null) {
                    manager.unregisterListener(detector);
                    // Clearing sensorManager and the timer's detector means later shakes trigger
                    // nothing from that detector.
                    detector.sensorManager = null;
                }
                timer.setShakeDetector(null);
            }
        }
    }
}
