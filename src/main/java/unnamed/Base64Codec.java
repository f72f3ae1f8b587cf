/*
 * Converts strings to and from Base64 text wrapped around a ByteTransform step. encodeString turns
 * text into bytes in a decoded charset name, passes them through encryptBytes, then Base64-encodes
 * the result; decodeString runs the same steps in reverse. Every method here times its own body in
 * a finally block. It prints the elapsed milliseconds with a decoded suffix only when that time
 * exceeds methodTimeout.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

    /**
     * Decodes a decoded sample string and prints the resulting text; args is not read.
     */
    public static void runDemo(String[] args) {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803563L;
        long methodElapsed = -1;
        try {
            {
                String sample = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(decodeString(sample));
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            // Without this check the finally block would print on every call; as written it prints
            // only on overrun.
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passes the bytes to ByteTransform.encode with the argument 1; decryptBytes is its
     * counterpart through ByteTransform.decode.
     */
    public static byte[] encryptBytes(byte[] origin) {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803563L;
        long methodElapsed = -1;
        try {
            {
                return ByteTransform.encode(origin, 1);
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static byte[] decryptBytes(byte[] s) {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803563L;
        long methodElapsed = -1;
        try {
            {
                return ByteTransform.decode(s);
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Base64-decodes with DEFAULT flags, runs decryptBytes, then builds a String in the decoded
     * charset. If that charset is unsupported the stack trace is printed and null is returned, so
     * callers must handle null.
     */
    public static String decodeString(String s) {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803563L;
        long methodElapsed = -1;
        try {
            {
                try {
                    return new String(decryptBytes(Base64.decode(s, Base64.DEFAULT)), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Reached only after an UnsupportedEncodingException.
                return null;
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Mirrors decodeString using the same decoded charset; Base64.DEFAULT wraps long output with
     * line breaks, and decodeString accepts them back.
     */
    public static String encodeString(String s) {
        long methodTime = System.currentTimeMillis();
        long methodTimeout = 1698044803563L;
        long methodElapsed = -1;
        try {
            {
                try {
                    return Base64.encodeToString(encryptBytes(s.getBytes(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Reached only after an UnsupportedEncodingException; a null s throws before this
                // point instead.
                return null;
            }
        } finally {
            methodElapsed = System.currentTimeMillis() - methodTime;
            if (methodElapsed > methodTimeout) {
                System.out.println(methodElapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
