/*
 * On Android 8.0 (API level 26) only, calls a static ActivityInfo method, looked up by reflection,
 * on the activity's styled attributes. When that method returns true, resets the activity's
 * orientation to unspecified by reflection. Both steps catch every exception, print it and leave
 * things unchanged, so a failed lookup on another build simply skips the reset.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixer {

	public static void fixOrientation(Activity activity) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isStyleFlagSet(activity)) {
			resetScreenOrientation(activity);
		}
	}

	private static boolean isStyleFlagSet(Activity activity) {
		boolean result = false;
		try {
			// The styleable class and field are resolved from decoded names at runtime; any
			// failure here leaves result false, and no reset happens.
			int[] styleableRes = (int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null);
			TypedArray typedArray = activity.obtainStyledAttributes(styleableRes);
			// static ActivityInfo check looked up by reflection
			Method styleCheckMethod = ActivityInfo
					.class
					.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
			styleCheckMethod.setAccessible(true);
			result = (Boolean) styleCheckMethod.invoke(null, typedArray);
			styleCheckMethod.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reports whether the field write succeeded; fixOrientation ignores the returned value.
	 */
	private static boolean resetScreenOrientation(Activity activity) {
		try {
			Field screenOrientation = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
			screenOrientation.setAccessible(true);
			ActivityInfo activityInfo = (ActivityInfo) screenOrientation.get(activity);
			// Mutates the ActivityInfo object held by the activity, not a copy, so the unspecified
			// orientation is what the activity sees afterwards.
			activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			screenOrientation.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
