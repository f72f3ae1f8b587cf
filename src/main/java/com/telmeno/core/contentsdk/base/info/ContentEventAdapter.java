/*
 * Abstract base for ContentEventListener with no methods of its own, so subclasses must still
 * implement every callback.
 */
package com.telmeno.core.contentsdk.base.info;

public abstract class ContentEventAdapter implements ContentEventListener{

}
