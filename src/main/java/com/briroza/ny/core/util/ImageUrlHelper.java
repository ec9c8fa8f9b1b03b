/*
 * Builds a square thumbnail address by replacing one trailing "_NxN.jpg" suffix, or appending one
 * if none exists; a null URL gives null.
 */
package com.briroza.ny.core.util;

/**
 * Asks the image host for a square thumbnail by the "_NxN.jpg" name suffix.
 */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    public static String withSize(String url, int size) {
        if (url == null) {
            return null;
        }
        // Example: "a_200x200.jpg" with size 100 becomes "a_100x100.jpg", while "a.png" becomes
        // "a.png_100x100.jpg".
        String base = url.replaceFirst("_\\d+x\\d+\\.jpg$", "");
        return base + "_" + size + "x" + size + ".jpg";
    }
}
