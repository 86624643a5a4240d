/*
 * Turns a material url into a fixed-length id by hashing it.
 */
package com.lantedex.utils;

import java.security.MessageDigest;

public class MaterialIdUtils {

    /**
     * A stable id per material url: the url's MD5 in hex.
     */
    public static String getMaterialId(String materialUrl) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(materialUrl.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps each byte's leading zero and prints negative bytes as unsigned, so
                // 0x0a gives "0a" and the id is always 32 hex characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            // If hashing throws, the url's decimal hashCode is used instead, which is shorter than
            // an MD5 id.
            return String.valueOf(materialUrl.hashCode());
        }
    }
}
