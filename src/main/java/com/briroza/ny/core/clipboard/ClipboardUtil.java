/*
 * Works on the primary clip of the system clipboard. getText reads its first item as trimmed text,
 * clear replaces the clip with an empty plain-text clip, and decode turns such text into something
 * to search for. Each call fetches ClipboardManager afresh, so no state is kept between calls.
 */
package com.briroza.ny.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads, clears and decodes the clipboard text that the user copied from a shopping app.
 */
public final class ClipboardUtil {

    /** Wraps a decoded keyword: "$#$#$keyword$#$#$". */
    public static final String MARKER = "$#$#$";

    /**
     * Matches http or https followed by ASCII URL characters. The match stops at the first space
     * or at any character outside the class, such as a Chinese character.
     */
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final Pattern TITLE = Pattern.compile("【([^】]+)】");

    private ClipboardUtil() {
    }

    public static String getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString().trim();
    }

    public static void clear(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * A shared text gives its link; without a link, a title in 【】 comes back wrapped in
     * {@link #MARKER}; any other text comes back trimmed.
     */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        Matcher url = URL.matcher(text);
        // A link wins over a title, so text holding both a 【title】 and a link returns only the
        // link.
        if (url.find()) {
            return url.group();
        }
        Matcher title = TITLE.matcher(text);
        if (title.find()) {
            // For "buy 【 red cap 】 now" this returns "$#$#$red cap$#$#$".
            return MARKER + title.group(1).trim() + MARKER;
        }
        return text.trim();
    }
}
