/*
 * Returns the text after a start marker and before an end marker, falling back to the last
 * occurrence of a second end marker, and returns null when the start marker is absent.
 */
package com.syvetor.basis.utils;

import com.syvetor.vipgift.StringDecoder;

public class SubstringUtils {

    public static String extractBetween(String str) {
        String startDelimiter = StringDecoder.decode(new byte[]{}, new byte[]{});
        int startIndex = str.indexOf(startDelimiter);
        if (startIndex != -1) {
            String endDelimiter01 = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The end marker is searched for from the beginning of the string, so an end marker
            // lying before the start marker fails the check below.
            int endIndex01 = str.indexOf(endDelimiter01);
            if (endIndex01 != -1) {
                // skip the fixed 6-character start marker
                int contentStart = startIndex + 6;
                // Example: a start marker at 2 and an end marker at 20 give content from 8 to 20,
                // which is 12 characters.
                if (contentStart < endIndex01) {
                    return str.substring(contentStart, endIndex01);
                } else {
                    String endDelimiter02 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    int endIndex02 = str.lastIndexOf(endDelimiter02);
                    if (endIndex02 != -1 && contentStart < endIndex02) {
                        return str.substring(contentStart, endIndex02);
                    }
                }
            }
            // Fallback: everything after the start marker, up to the end of the string.
            return str.substring(startIndex + 6);
        }
        return null;
    }
}
