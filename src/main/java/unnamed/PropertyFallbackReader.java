package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads a system property through the getprop command; empty string when it can't.
 */
final class PropertyFallbackReader {
    private PropertyFallbackReader() {
    }

    static String get(String key) {
        BufferedReader reader = null;
        try {
            // The key is passed as the command's own argument, so no shell splits or expands it.
            Process process = Runtime.getRuntime().exec(new String[]{"getprop", key});
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            // Only the first output line is read. No output at all returns "".
            return line == null ? "" : line.trim();
        } catch (Throwable e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
