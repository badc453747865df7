package standin;

import com.pritador.project.os.MCrypt;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: opens and seals the hex values the app exchanges, with the app's own MCrypt.
 */
final class Crypt {
    private Crypt() {
    }

    /** The plain text of a sealed value; any other value comes back as it is. */
    static String open(String value) {
        if (value == null || value.isEmpty() || value.length() % 32 != 0 || !value.matches("[0-9a-f]+")) {
            return value;
        }
        try {
            byte[] plain = new MCrypt().decrypt(value);
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
        } catch (Exception e) {
            return value;
        }
    }

    static boolean isSealed(String value) {
        return value != null && !value.equals(open(value));
    }

    static String seal(String text) {
        try {
            return MCrypt.bytesToHex(new MCrypt().encrypt(text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
