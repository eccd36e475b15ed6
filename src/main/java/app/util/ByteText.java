package app.util;

import java.nio.charset.StandardCharsets;

/**
 * Turns stored bytes into text.
 */
public final class ByteText {

    public static String decode(byte[] bytes) {
        // Always decodes as UTF-8, whatever the device's default charset is; malformed bytes
        // become replacement characters.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
