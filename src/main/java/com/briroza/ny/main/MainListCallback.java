/*
 * Adds nothing to SimpleStringCallback, so every response is handled by that base class.
 */
package com.briroza.ny.main;

import com.briroza.ny.core.net.callback.SimpleStringCallback;

class MainListCallback extends SimpleStringCallback {}
