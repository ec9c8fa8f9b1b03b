/*
 * Returns a fresh fixed-size list of seven titles on each call. Index 0 is the first tab, and
 * callers cannot add or remove entries.
 */
package com.briroza.ny.core.config;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the 9.9 page; tab 0 is the pick, tab n the goods of category n.
 */
public final class TitleProvider {

    private TitleProvider() {
    }

    public static List<String> getNineTitles() {
        return Arrays.asList("精选", "女装", "鞋包", "母婴", "美妆", "食品", "数码");
    }
}
