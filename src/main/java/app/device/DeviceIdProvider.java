/*
 * Creates DeviceId objects from the MD5 digest of a random UUID, hex-encoded byte by byte, without
 * consulting any stored preference, so each call yields a new id.
 */
package app.device;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

@n3.rx.flow.annotations.Monitored
public class DeviceIdProvider {
    public DeviceId createDeviceId() {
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
            // When MD5 is unavailable the trace is printed and the returned DeviceId holds an
            // empty string.
            e.printStackTrace();
        }

        return new DeviceId(toHashString);
    }

    /**
     * An empty action type nested here; it carries no fields.
     */
    public static class DeviceIdAction implements n3.rx.flow.Action {
    }
}
