/*
 * Hashes the UTF-8 bytes of a text with the named MessageDigest algorithm and writes each byte as
 * two lower-case hex digits. An unknown algorithm name gives null.
 */
package com.lorvonix.lib.util.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash of a text as lower-case hex, e.g. generateHash("SHA-256", text).
 */
public class MessageDigestGenerator {

    public static String generateHash(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff gives 0 to 255, so byte -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
