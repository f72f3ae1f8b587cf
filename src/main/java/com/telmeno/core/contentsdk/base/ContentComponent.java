/*
 * Declares the lifecycle contract for a content component: it reports its ContentType and handles
 * its own destruction.
 */
package com.telmeno.core.contentsdk.base;

/**
 * Implementations tell callers which ContentType they represent and release their resources in
 * onDestroy.
 */
public interface ContentComponent {
    ContentType getType();

    void onDestroy();
}
