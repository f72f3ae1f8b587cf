/*
 * Callback for a provider load. onLoaded hands over the provider and a result list that may be
 * null, and error reporting comes from LoadErrorCallback.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.contentsdk.base.LoadErrorCallback;

import java.util.List;

public interface ProviderLoadListener extends LoadErrorCallback {
    void onLoaded(@NonNull FragmentProvider newsProvider, @Nullable List<String> results);
}
