/*
 * An empty class with no fields or methods that holds no state.
 */
package com.briroza.ny.main;

class MainPlaceholder{
}
