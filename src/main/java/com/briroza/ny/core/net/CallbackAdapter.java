/*
 * Supplies empty defaults for start, item, error and list events, so subclasses override only the
 * ones they need.
 */
package com.briroza.ny.core.net;

import java.util.List;

public abstract class CallbackAdapter<T> {

    public void onStart() {
    }

    public void onNext(T data) {
    }

    public void onError(Throwable throwable) {
    }

    public void onList(List<T> data) {
    }
}
