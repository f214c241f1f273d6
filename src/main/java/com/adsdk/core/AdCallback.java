/*
 * Callback for a typed result: onSuccess delivers the value, onError delivers an RtbError.
 */
package com.adsdk.core;

import com.fo.compat.core.listener.RtbError;

public interface AdCallback<T> {

    public void onSuccess(T t);

    public void onError(RtbError error);
}
