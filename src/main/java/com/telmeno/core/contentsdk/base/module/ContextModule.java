/*
 * Narrows ContentModule to its application-context role, and DefaultContextModule inherits
 * everything from BaseModule.
 */
package com.telmeno.core.contentsdk.base.module;

import android.content.Context;

public interface ContextModule extends ContentModule {

    @Override
    Context getApplicationContent();


    final class DefaultContextModule extends ContentModule.BaseModule implements ContextModule {

    }
}
