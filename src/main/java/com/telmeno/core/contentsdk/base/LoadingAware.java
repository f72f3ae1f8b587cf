/*
 * Lets a component accept a StateListener through which its loading state is reported.
 */
package com.telmeno.core.contentsdk.base;

public interface LoadingAware {
    void setLoading(StateListener listener);
}
