/*
 * Encrypts and decrypts by XOR-ing each byte with a cyclically repeated key, so applying it twice
 * restores the input; text uses UTF-8.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * 使用密钥循环异或（XOR）的加解密实现。<br>
 */
public final class XorCipher implements CryptoCodec {

    /**
     * Mutates in and returns the same array; k wraps to 0 at keyLen. Example: a 2-byte key over 5
     * input bytes uses key indices 0,1,0,1,0. The key must be non-empty whenever the input is.
     */
    private static byte[] xorBytes(byte[] in, byte[] key) {
        int inLen = in.length;
        int keyLen = key.length;
        for (int i = 0, k = 0; i < inLen; i++, k++) {
            if (k >= keyLen) {
                k = 0;
            }
            in[i] ^= key[k];
        }
        return in;
    }

    @Override
    public byte[] encrypt(String plainText, byte[] key) {
        return xorBytes(plainText.getBytes(StandardCharsets.UTF_8), key);
    }

    @Override
    public String decryptToString(byte[] cipher, byte[] key) {
        return new String(xorBytes(cipher, key), StandardCharsets.UTF_8);
    }

    /**
     * 验证字符串是否合法，此处总是返回true
     */
    @Override
    public boolean verify(String src) {
        return true;
    }
}
