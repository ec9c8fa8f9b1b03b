/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.briroza.ny.core.net;

public interface ResponseMarker {
}
