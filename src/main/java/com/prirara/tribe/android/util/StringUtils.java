/*
 * String checks: blank text, and whether a string parses as both a URL and a URI.
 */
package com.prirara.tribe.android.util;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class StringUtils {

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank: "  " gives true, as does null.
        return ((str == null) || (str.trim().length() == 0));
    }

    public static boolean isUrl(String url) {
        boolean b;
        try {
            // Only the parse result matters; "example.com" has no protocol, so URL throws
            // MalformedURLException and the method returns false.
            new URL(url).toURI();
            b = true;
        } catch (MalformedURLException | URISyntaxException e) {
            b = false;
        }
        return b;
    }
}
