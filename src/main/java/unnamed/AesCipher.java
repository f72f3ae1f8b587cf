/*
 * Converts a string to Base64 ciphertext and back through a javax.crypto Cipher, taking both the
 * transformation and the key algorithm names from StringDecoder. Both methods check the key before
 * touching the cipher and build a fresh Cipher on every call. Each also times itself against a
 * fixed threshold that only decides whether an extra line is printed; the returned value is the
 * same either way.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

/**
 * Encrypts and decrypts text with a 16-character key; any failure yields an empty string.
 */
public class AesCipher {


    /**
     * Parameter order is key first, data second. The data bytes use the platform default charset.
     * A key of, say, 15 or 17 characters is refused before any Cipher is created.
     */
    public static String encrypt(String key, String data) {
        long startTime = System.currentTimeMillis();
        // Null must be tested before length() is called, or the length branch would throw.
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803373L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803373L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            return "";
        } else {
            try {
                Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE, and the key bytes come from the default charset.
                instance.init(1, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                byte[] doFinal = instance.doFinal(data.getBytes());
                // Trailing '=' padding is dropped; the basic Base64 decoder used in decrypt
                // accepts input without it.
                String result = Base64.getEncoder().withoutPadding().encodeToString(doFinal);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803373L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } catch (Exception unused) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803373L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
                return "";
            }
        }
    }


    /**
     * Takes data first and key second, the reverse of encrypt.
     */
    public static String decrypt(String data, String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803373L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803373L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            return "";
        } else {
            try {
                // Sixteen ASCII characters give 16 key bytes, but a non-ASCII character encodes to
                // two or more UTF-8 bytes, so the byte count can differ from the checked character
                // count.
                byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec spec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE.
                instance.init(2, spec);
                // Malformed Base64 or null data throws before doFinal runs and ends in the catch
                // below; the decrypted bytes are read back as UTF-8.
                String str = new String(instance
                        .doFinal(Base64.getDecoder()
                                .decode(data)), StandardCharsets.UTF_8.name());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803373L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803373L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
                return "";
            }
        }
    }
}
