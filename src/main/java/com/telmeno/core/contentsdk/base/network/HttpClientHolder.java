/*
 * Lazily builds one shared OkHttpClient with 15-second write, read and connect timeouts and a
 * LoggingInterceptor. ContentJsonPostRequest.send takes every client from here.
 */
package com.telmeno.core.contentsdk.base.network;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

final class HttpClientHolder {

	private static OkHttpClient client;

	public static OkHttpClient getClient() {
		long startTime = System.currentTimeMillis();
		// The outer check avoids taking the lock once the client exists. The inner check stops a
		// second waiting thread from building another client.
		if (client == null) {
			synchronized (HttpClientHolder.class) {
				if (client == null) {
					client = new OkHttpClient.Builder()
						//配置超时时间
						.writeTimeout(15000L, TimeUnit.MILLISECONDS)
						.readTimeout(15000L, TimeUnit.MILLISECONDS)
						.connectTimeout(15000L, TimeUnit.MILLISECONDS)
						.addInterceptor(new LoggingInterceptor())
						.build();
				}
			}
		}
		OkHttpClient result = client;
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1698044810017L) {
			System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
