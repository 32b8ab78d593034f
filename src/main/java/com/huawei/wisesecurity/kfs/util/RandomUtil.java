/*
 * Produces secure random bytes through EncryptUtil and returns them raw, as Base64 or as hex. Each
 * method sets EncryptUtil's Bouncy Castle flag before generating.
 */
package com.huawei.wisesecurity.kfs.util;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.wisesecurity.kfs.crypto.codec.Encoder;
import com.huawei.wisesecurity.kfs.log.KfsLog;

import credentialexception.NetworkException;

import java.security.SecureRandom;

public final class RandomUtil {
  private static final String TAG = "RandomUtil";

  public static SecureRandom secureRandom() {
    EncryptUtil.setBouncycastleFlag(true);
    return EncryptUtil.genSecureRandom();
  }

  public static byte[] randomBytes(int len) {
    EncryptUtil.setBouncycastleFlag(true);
    return EncryptUtil.generateSecureRandom(len);
  }

  public static String randomBase64(int len) {
    try {
      return Encoder.BASE64.encode(randomBytes(len));
    } catch (NetworkException ex) {
      KfsLog.error(TAG, "base64 encode failed");
      // An encoding failure is logged and turned into an empty string instead of being thrown.
      return "";
    }
  }

  /**
   * len counts random bytes, not output characters, and the flag is passed through to HexUtil.
   */
  public static String randomHex(int len, boolean flag) {
    return HexUtil.toHexStringFlagged(randomBytes(len), flag);
  }
}
