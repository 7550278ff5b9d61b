/*
 * Produces a device identifier string, either taken as given or resolved from stored preferences
 * with a freshly hashed random UUID as the fallback; toString returns that string unchanged.
 */
package app.device;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.core.ui.AppPreferences;

public class DeviceId {

    public String deviceId;

    /**
     * A new UUID is generated and hashed on every call, even when a stored id exists and the hash
     * goes unused.
     */
    public DeviceId(AppPreferences appPrefs) {
        String uuid = UUID.randomUUID().toString();
        String toHashString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] buffer = uuid.getBytes(charset);
            md.update(buffer);
            byte[] digest = md.digest();
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                buf.append(Integer.toHexString(b & 0xff));
            }
            toHashString = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // a stored id wins; the fresh hash is only the default
        this.deviceId = appPrefs.getString("pref_device_id", toHashString);
    }

    public DeviceId(@NonNull String id) {
        this.deviceId = id;
    }

    @Override
    public String toString() {
        return this.deviceId;
    }
}
