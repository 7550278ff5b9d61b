package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

/**
 * Part of the server stand-in: the media it makes itself. An episode, radio or sound is a WAV
 * sine tone (8 kHz, 16-bit mono) as long as its duration, its pitch taken from its id; a cover is
 * a small PNG of one solid colour taken from its id.
 */
final class Media {

    static final int RATE = 8000;

    private Media() {
    }

    static long wavSize(long seconds) {
        return 44 + seconds * RATE * 2;
    }

    static byte[] wav(String id, long seconds) {
        int samples = (int) (seconds * RATE);
        double hz = 220 + Math.floorMod(id.hashCode(), 12) * 40;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000));
        }
        return b.array();
    }

    static byte[] png(String id) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(Math.floorMod(id.hashCode(), 360) / 360f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
