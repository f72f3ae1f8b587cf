/*
 * Service contract for internal messages, combining IBaseService with InternalMessage, plus a
 * fallback implementation. DefaultInternalMessage logs a warning when it is built. It always
 * reports that there is no new message, and launchInternalMessage does nothing.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;

import unnamed.AppLogger;
import unnamed.IBaseService;

/**
 * 内部消息
 */
@Keep
public interface IInternalMessageService extends IBaseService, InternalMessage {

	String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	public static final class DefaultInternalMessage implements InternalMessage{
		

		private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
		
		public DefaultInternalMessage(){
			AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		@Override
		public void hasNewMessage(CallBackListener<Boolean> listener) {
			long startTime = System.currentTimeMillis();
			// A null listener is skipped. Otherwise the answer is delivered synchronously on the
			// caller's thread through onSuccess(false).
			if(listener != null){
				listener.onSuccess(false);
			};
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1698044804244L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			};
		}

		@Override
		public void launchInternalMessage(Context context) {
			// The context is ignored, so callers see no effect from this fallback.
			long startTime = System.currentTimeMillis();
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1698044804244L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			};
		}

		
	}
	
	

}
