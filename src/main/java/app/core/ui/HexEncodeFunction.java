package app.core.ui;

import java.nio.charset.StandardCharsets;

import io.reactivex.functions.Function;

/**
 * A string as the hex digits of its UTF-8 bytes, so that it can be stored joined with ':'.
 */
public final class HexEncodeFunction implements Function<String, String> {
    public static final HexEncodeFunction INSTANCE = new HexEncodeFunction();

    private HexEncodeFunction() {
    }

    @Override
    public String apply(String value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
