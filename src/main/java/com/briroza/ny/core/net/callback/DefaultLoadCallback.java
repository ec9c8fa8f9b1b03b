package com.briroza.ny.core.net.callback;

import com.briroza.ny.core.net.AbstractLoadCallback;

/**
 * No-op implementation for callers that override only some hooks.
 */
public class DefaultLoadCallback<T> extends AbstractLoadCallback<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onComplete() {

    }
}
