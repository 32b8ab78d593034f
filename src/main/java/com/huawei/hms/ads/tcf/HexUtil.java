package com.huawei.hms.ads.tcf;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public abstract class HexUtil {

    /**
     * Change the byte to hex
     *
     * @param bytes bytes
     * @return String
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        String tmp;
        for (int i = 0; i < bytes.length; i++) {
            // Masking stops sign extension, so byte -1 gives "ff", not "ffffffff"; 0x0A gives "a",
            // padded to "0a".
            tmp = Integer.toHexString(bytes[i] & 0xff);
            if (tmp.length() == 1) {
                hex.append('0');
            }
            hex.append(tmp);
        }
        return hex.toString();
    }

    /**
     * Change the hex to byte
     *
     * @param hex hex
     * @return byte[]
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public static byte[] fromHexString(String hex) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }

        String hexStr = hex.toUpperCase(Locale.ENGLISH);

        // the number of characters contained in each hex byte
        byte[] bytes = new byte[hexStr.length() / 2];
        byte[] charList = hexStr.getBytes("UTF-8");
        for (int i = 0; i < bytes.length; i++) {
            // The high nibble is shifted and combined with the low one: "A5" gives 10<<4 ^ 5 =
            // 165, stored as byte -91. A non-hex character makes Byte.decode throw
            // NumberFormatException.
            bytes[i] = (byte) (Byte.decode("0x" + new String(new byte[]{charList[i * 2]}, "UTF-8")).byteValue() << 4
                ^ Byte.decode("0x" + new String(new byte[]{charList[i * 2 + 1]}, "UTF-8")).byteValue());
        }
        return bytes;
    }

    /**
     * Change the hex to byte
     *
     * @param hex hex
     * @return byte[]
     */
    public static byte[] safeFromHexString(String hex) {
        // Any failure, including a non-hex character, gives an empty array instead of an
        // exception.
        byte[] temp = new byte[0];
        try {
            return fromHexString(hex);
        } catch (NumberFormatException e) {
            Log.e("HexUtil", "hex string 2 byte: " + e.getClass().getSimpleName());
        } catch (Throwable e) {
            Log.e("HexUtil", "hex string 2 byte: " + e.getClass().getSimpleName());
        }
        return temp;
    }

}
