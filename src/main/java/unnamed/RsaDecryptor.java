/*
 * Decrypts a string with a private key through RSAUtils.decryptByPrivate and returns the result
 * unchanged, printing the elapsed milliseconds only when they exceed a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public final class RsaDecryptor {
    public static String decrypt(String encryptedData, String key) {
        long callStart = System.currentTimeMillis();
        String decrypted = RSAUtils.decryptByPrivate(encryptedData, key);
        long callElapsed = System.currentTimeMillis() - callStart;
        if (callElapsed > 1698044810025L) {
            String slowCallLog = callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(slowCallLog);
        }
        return decrypted;
    }
}
