package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA：用 Base64 的 PKCS8 私钥解开 Base64 密文 */
public final class RSAUtils {

    public static String decryptByPrivate(String data, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // With PKCS1 padding one doFinal decrypts a single block, so the ciphertext must be
            // exactly one key-length block.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure (bad Base64, bad key, wrong padding) returns null, so callers must check
            // for null.
            return null;
        }
    }
}
