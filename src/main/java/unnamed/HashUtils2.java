/*
 * Hashes a string with MessageDigest and renders the digest as two hex characters per byte, upper-
 * or lower-case.
 */
package unnamed;

import java.security.MessageDigest;

public class HashUtils2 {

  /**
   * 默认采用uppcase--使用时需要检查是否相符
   */
  public static String hash(String s) {
    return hashString(s, true);
  }

  public static String hashString(String s, boolean uppercase) {
    MessageDigest digest;
    String hexStr = "";
    try {
      digest = MessageDigest.getInstance("");
      // getBytes() uses the platform default charset, so non-ASCII input can hash differently on
      // devices with a different default.
      byte[] bytes = digest.digest(s.getBytes());
      hexStr = toHexString(bytes, uppercase);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return hexStr;
  }

  public static String toHexString(byte[] bytes, boolean uppercase) {
    StringBuffer hexStr = new StringBuffer();
    //把数组每一字节换成16进制连成字符串
    int digital;
    for (int i = 0; i < bytes.length; i++) {
      digital = bytes[i];
      // Java bytes are signed, so adding 256 maps -128..-1 to 128..255; for example, byte -1
      // becomes 255 and prints as ff.
      if (digital < 0) {
        digital += 256;
      }
      // Pads values below 16 so every byte yields exactly two characters; for example, 10 gives
      // 0a, not a.
      if (digital < 16) {
        hexStr.append("0");
      }
      hexStr.append(Integer.toHexString(digital));
    }
    if (uppercase) {
      return hexStr.toString().toUpperCase();
    }
    return hexStr.toString().toLowerCase();
  }

}
