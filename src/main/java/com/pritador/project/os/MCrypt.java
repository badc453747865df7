/*
 * Turns text into AES-128-CBC bytes and hex text back into plain bytes, with a key and IV built
 * once per instance. encrypt zero-pads and encrypts; callers turn the result into hex with
 * bytesToHex. decrypt reads hex through hexToBytes, decrypts and strips trailing zeros. One Cipher
 * is re-initialised on every call, so calls on one instance must not overlap.
 */
package com.pritador.project.os;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC for the values the server exchanges as hex text. Plain text is padded with zero
 * bytes to the block size and the padding is stripped again on decrypt.
 */
public class MCrypt {

    private static final String KEY = "pritadorosapikey";
    private static final String IV = "pritadorosapiivs";

    private final Cipher cipher;
    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    public MCrypt() {
        // Both strings must encode to exactly 16 bytes, the AES-128 key size and the CBC IV size.
        keySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
        ivSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A null text is sent as an empty one. */
    public byte[] encrypt(String text) throws Exception {
        byte[] plain = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // At least one zero byte is always added: 5 bytes become 16, and 16 become 32.
        return cipher.doFinal(Arrays.copyOf(plain, (plain.length / 16 + 1) * 16));
    }

    public byte[] decrypt(String hex) throws Exception {
        if (hex == null || hex.isEmpty()) {
            throw new Exception("Empty string");
        }
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] plain = cipher.doFinal(hexToBytes(hex));
        int end = plain.length;
        // Zero bytes at the end of the original text are stripped as well.
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(plain, end);
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xff keeps every byte at two digits: (byte) -1 gives "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static byte[] hexToBytes(String hex) {
        // Odd-length hex drops its last digit; an unparseable pair throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }
}
