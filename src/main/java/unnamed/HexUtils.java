package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Converts bytes to lowercase hexadecimal strings.
 */
public final class HexUtils {

	static final byte[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public static String byteToHex(byte b, int expectedLength) {
		byte[] hexChars = new byte[2];
		// Mask as (b + 256) % 256 
		int v = b & 0xFF;
		hexChars[0] = HEX_DIGITS[v >>> 4];
		hexChars[1] = HEX_DIGITS[v & 0x0F];
		try {
			String result = new String(hexChars, "ASCII");
			StringBuilder sb = new StringBuilder();
			// Left-pad with zeros up to the expected length
			if (result.length() < expectedLength) {
				int count = expectedLength - result.length();
				while (count > 0) {
					sb.append('0');
					count --;
				}

			}
			return sb.append(result).toString();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
