/*
 * Turns a string of hex digit pairs back into the UTF-8 text it encodes; one shared INSTANCE
 * serves as an RxJava mapping step.
 */
package app.core.ui;

import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Function;

/**
 * Undoes HexEncodeFunction; text that is not hex digits comes back empty.
 */
public final class HexDecodeFunction implements Function<String, String> {
    public static final HexDecodeFunction INSTANCE = new HexDecodeFunction();

    private HexDecodeFunction() {
    }

    @Override
    public String apply(String value) {
        // Odd length or any non-hex character yields an empty string, while an empty input passes
        // and decodes to an empty string.
        if (value.length() % 2 != 0 || !value.matches("[0-9a-fA-F]*")) {
            return "";
        }
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is one byte, e.g. "4869" gives 0x48 and 0x69, read as "Hi".
            bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
