package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {
	private Method getMemoryInfoMethod = null;
	private ActivityManager activityManager = null;
	private int pids[] = null;

	public MemoryUtil(Context context) {
		try {
			activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
			pids = new int[1];
			pids[0] = android.os.Process.myPid();
			Class clazz = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
			getMemoryInfoMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}),
					new Class<?>[] { int[].class });
		} catch (Exception e) {
		}
	}

	/** 通过反射处理InputMethodManager，失败时最多重试4次 */
    public static void fixInputMethodLeak(Activity activity) {
        if (activity == null)return;
		int retry = 0;
		while (++retry != 5) {
			try {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
				if (imm != null) {
					Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}), IBinder.class);
					if (method != null) {
						method.invoke(imm, activity.getWindow().getDecorView()
								.getWindowToken());
					}

					Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
					if (field != null) {
						field.setAccessible(true);
						field.set(imm, null);
						return;
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	private Debug.MemoryInfo getMemoryInfo() {
		Debug.MemoryInfo result = null;
		if (getMemoryInfoMethod != null) {
			try {
				Object infos = getMemoryInfoMethod.invoke(activityManager,
						(Object) pids);
				if (infos != null) {
					Debug.MemoryInfo array[] = (Debug.MemoryInfo[]) infos;
					result = array[0];
				}
			} catch (Exception ex) {
			}
		}

		return result;
	}

	public String describeMemory() {
		String result = null;
		Debug.MemoryInfo memInfo = getMemoryInfo();
		if (memInfo != null) {
			result = StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.dalvikPss
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.dalvikSharedDirty
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.dalvikPrivateDirty
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.nativePss
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.nativeSharedDirty
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.nativePrivateDirty
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.otherPss
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.otherSharedDirty
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ memInfo.otherPrivateDirty
					+ StringDecoder.decode(new byte[]{},new byte[]{});
			final long totalMemory = Runtime.getRuntime().totalMemory();
			final long freeMemory = Runtime.getRuntime().freeMemory();
			result += StringDecoder.decode(new byte[]{},new byte[]{})
					+ totalMemory
					/ 1024.0f
					/ 1024.0f
					+ StringDecoder.decode(new byte[]{},new byte[]{});
			result += StringDecoder.decode(new byte[]{},new byte[]{})
					+ (totalMemory - freeMemory)
					/ 1024.0f
					/ 1024.0f
					+ StringDecoder.decode(new byte[]{},new byte[]{});
			result += StringDecoder.decode(new byte[]{},new byte[]{})
					+ freeMemory
					/ 1024.0f
					+ StringDecoder.decode(new byte[]{},new byte[]{});

			long l_max = Debug.getNativeHeapSize();
			long l_alloc = Debug.getNativeHeapAllocatedSize();
			long l_free = Debug.getNativeHeapFreeSize();

			l_max >>= 10;
			l_alloc >>= 10;
			l_free >>= 10;

			result += StringDecoder.decode(new byte[]{},new byte[]{})
					+ l_max
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ l_alloc
					+ StringDecoder.decode(new byte[]{},new byte[]{})
					+ l_free
					+ StringDecoder.decode(new byte[]{},new byte[]{});
		}
		return result;
	}
}
