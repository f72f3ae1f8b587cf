/*
 * Declares a single method that turns a response of type R into a result of type T.
 */
package com.telmeno.core.contentsdk.base.network;

interface ResponseConverter<T, R> {
	T onResponse(R response);
}
