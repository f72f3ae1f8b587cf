/*
 * Contract for encrypting text with an init vector, decrypting bytes with a key back to a string,
 * and checking cipher text.
 */
package unnamed;

public interface CryptoCodec {

    boolean verify(String cipherText);

    String decryptToString(byte[] encryptedResultData, byte[] key);

    byte[] encrypt(String plainText, byte[] initVector);
}
