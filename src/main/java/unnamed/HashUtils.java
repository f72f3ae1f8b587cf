/*
 * Produces hexadecimal digests of strings and files using MessageDigest with an algorithm name
 * obtained from StringDecoder. hashString hashes the string's bytes and renders the digest through
 * bytesToHex, which emits two table characters per byte via byteToHex. hashFile memory-maps the
 * whole file and renders the digest with BigInteger, which drops leading zeros. The two methods
 * can therefore format equal digests differently. Both print the stack trace and return null on
 * failure.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * byteToHex reads indexes 0 through 15 of this table, one for the high and one for the low
     * four bits of a byte.
     */
    private static final String[] hexDigits = new String[]{};

    public static String bytesToHex(byte[] bytes) {
        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        // Output length is twice the input length, and an empty array gives an empty string.
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        String hex = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

    public static String hashFile(File file) {
        long startTime = System.currentTimeMillis();
        String result = null;
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            FileChannel channel = input.getChannel();
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Maps the file from offset 0 to its current length read-only and feeds the whole
            // region to the digest in one update.
            messageDigest.update(channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length()));
            // Signum 1 makes the digest a non-negative number. toString(16) gives lowercase digits
            // without leading zeros, so a digest starting with byte 0x0f starts with "f".
            result = new BigInteger(1, messageDigest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String byteToHex(byte ib) {
        long startTime = System.currentTimeMillis();
        int i = ib;
        // Java bytes are signed, so adding 256 maps the range -128..-1 to 128..255. For example,
        // -1 becomes 255, which gives indexes 15 and 15, and 10 gives indexes 0 and 10.
        if (i < 0) {
            i += 256;
        }
        String hex = hexDigits[i / 16] + hexDigits[i % 16];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

    public static String hashString(String source) {
        long startTime = System.currentTimeMillis();
        String dest = null;
        try {
            // A null source throws NullPointerException here, which the catch turns into a null
            // return.
            dest = new String(source);
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that default differs.
            dest = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(dest.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044804259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dest;
    }
}
