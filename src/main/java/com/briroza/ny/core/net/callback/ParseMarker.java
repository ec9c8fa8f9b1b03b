package com.briroza.ny.core.net.callback;

/**
 * Declares no members. Implementers only carry the type.
 */
public interface ParseMarker {
}
