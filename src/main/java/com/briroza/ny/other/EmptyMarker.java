/*
 * Declares a package-private class with no fields or methods.
 */
package com.briroza.ny.other;

class EmptyMarker {
}
