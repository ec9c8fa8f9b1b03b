/*
 * A single callback taking the raw JSON string; its method does not use T.
 */
package com.briroza.ny.core.net;

public interface ResultListener<T> {

    void onSuccess(String json);
}
