package com.briroza.ny.core.config;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the 9.9 page; a tab's index selects its feed.
 */
public final class TitleProvider {

    private TitleProvider() {
    }

    public static List<String> getNineTitles() {
        return Arrays.asList("精选", "9.9包邮", "19.9包邮", "29.9包邮");
    }
}
