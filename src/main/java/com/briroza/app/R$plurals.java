package com.briroza.app;

/**
 * Plural string IDs. Type byte 0x0E sits directly after the mipmap type 0x0D.
 */
public final class R$plurals {
  /**
   * Pass this to getQuantityString with a count, not to getString.
   */
  public static final int mtrl_badge_content_description = 2131623936;
}
