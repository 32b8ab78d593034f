/*
 * Converts between byte arrays and hex strings. decodeHex reads two characters per byte, high
 * nibble first. toHexString and toHexStringFlagged write two characters per byte, in lower or
 * upper case. Both directions go through private helpers that work on char arrays.
 */
package com.huawei.wisesecurity.kfs.util;

import credentialexception.NetworkException;

public final class HexUtil {
  private static final char[] hexDigits;
  private static final char[] upperHexDigits;

  static {
    hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
        'e', 'f'};
    upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
        'D', 'E', 'F'};
  }

  private HexUtil() {
  }


  private static byte[] parseHex(char[] chars) throws NetworkException {
    int length = chars.length;
    // An odd count can't form whole bytes, while an empty string passes and yields an empty array.
    if ((length & 1) != 0) {
      throw new NetworkException("Odd number of characters.");
    } else {
      byte[] bytes = new byte[length >> 1];
      int out;
      int index;
      int high;
      for (out = 0, index = 0; index < length; ++index) {
        // Character.digit gives -1 for a non-hex character, and upper and lower case both parse.
        high = Character.digit(chars[index], 16);
        if (high == -1) {
          throw new NetworkException("Illegal hexadecimal character at index " + index);
        }
        // Each pass reads one pair: this advance plus the loop's ++index moves two characters.
        ++index;
        int low = Character.digit(chars[index], 16);
        if (low == -1) {
          throw new NetworkException("Illegal hexadecimal character at index " + index);
        }
        // Example: "1f" gives high 1 and low 15, so 1 << 4 | 15 = 31.
        bytes[out] = (byte) (high << 4 | low & 255);
        ++out;
      }
      return bytes;
    }
  }

  public static byte[] decodeHex(String hex) throws NetworkException {
    return parseHex(hex.toCharArray());
  }

  private static char[] encodeHexChars(byte[] data, boolean flag) {
    return encodeWithTable(data, flag ? upperHexDigits : hexDigits);
  }

  private static char[] encodeWithTable(byte[] data, char[] table) {
    int length = data.length;
    char[] out = new char[length << 1];
    int pos = 0;
    for (int i = 0; i < length; ++i) {
      // Example: byte -1 is 0xFF, so both nibbles are 15 and it writes "ff" (or "FF" with the
      // upper-case table).
      out[pos++] = table[(data[i] & 240) >>> 4];
      out[pos++] = table[data[i] & 15];
    }
    return out;
  }

  public static String toHexString(byte[] data) {
    return toHexStringFlagged(data, false);
  }

  public static String toHexStringFlagged(byte[] data, boolean flag) {
    return new String(encodeHexChars(data, flag));
  }
}
