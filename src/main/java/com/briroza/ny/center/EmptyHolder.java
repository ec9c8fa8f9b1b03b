/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.briroza.ny.center;

class EmptyHolder {
}
