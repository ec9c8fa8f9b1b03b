/*
 * Reports a successful action and, separately, the end of an action.
 */
package com.briroza.ny.core.net.callback;

public interface ActionListener {

    void onSuccess();

    void onFinish();
}
