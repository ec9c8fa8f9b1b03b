/*
 * Declares load callbacks for start, a typed success carrying T, and completion.
 */
package com.briroza.ny.core.net;

public abstract class AbstractLoadCallback<T> {

    public abstract void onStart();

    public abstract void onSuccess(T data);

    public abstract void onComplete();
}
