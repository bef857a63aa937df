/*
 * Produces the lowercase hexadecimal SHA-1 digest of a string, 40 characters for the 20-byte hash.
 */
package com.evnorix.recyclingcarproject.api.retorfitUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1Util {

    /**
     * 获得sha1值
     */
    public static String getSHA(String val)  {
        MessageDigest messageDigest = null;
        byte[] digest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes() with no charset argument uses the platform default encoding.
            messageDigest.update(val.getBytes());
            digest = messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byteToHex(digest);
    }

    /**
     * byte 转hex
     */
    private static String byteToHex(byte[] digest) {
        String hexValue = "";

        for (byte digestByte : digest) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints as
            // "ff".
            int val = digestByte & 0xff;
            // Values below 16 give one hex digit, so a leading zero keeps every byte two
            // characters wide: 10 becomes "0a".
            if (val < 16) {
                hexValue += "0";
            }

            hexValue += Integer.toHexString(val);
        }

        return hexValue;
    }
}
