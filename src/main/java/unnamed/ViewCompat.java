/*
 * Routes location and list over-scroll calls through one implementation chosen from the running
 * SDK level when the class loads. CompatBase methods do nothing, while Api11Compat forwards each
 * call to the matching framework method. Callers use only the static methods and never check the
 * SDK level themselves.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

public class ViewCompat
{
	/**
	 * Fallback whose methods have empty bodies, so calls on lower SDK levels have no effect and
	 * report no error.
	 */
	static class CompatBase
	{
		public void requestSingleUpdate(LocationManager manager, String provider, LocationListener listener, Looper looper)
		{
		}
		
		public void setOverScrollMode(View view, int mode)
		{
		}

		public void setListOverscrollHeader(ListView view, Drawable drawable)
		{
		}

		public void requestSingleUpdateByCriteria(LocationManager manager, Criteria criteria, LocationListener listener, Looper looper)
		{
		}
	}

	/**
	 * Each override passes its arguments straight to the framework call of the same purpose.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	static class Api11Compat extends CompatBase
	{
		@Override
		public void requestSingleUpdate(LocationManager manager, String provider, LocationListener listener, Looper looper)
		{
			manager.requestSingleUpdate(provider, listener, looper);
		}

		@Override
		public void setOverScrollMode(View view, int mode)
		{
			view.setOverScrollMode(mode);
		}

		@Override
		public void setListOverscrollHeader(ListView view, Drawable drawable)
		{
			view.setOverscrollHeader(drawable);
		}

		@Override
		public void requestSingleUpdateByCriteria(LocationManager manager, Criteria criteria, LocationListener listener, Looper looper)
		{
			manager.requestSingleUpdate(criteria, listener, looper);
		}
	}
	
	/**
	 * Assigned once by the static initializer below and shared by all static methods. It is not
	 * final, so code in this package can replace it.
	 */
	static ViewCompat.CompatBase impl;
	
	static {
        // An SDK level of 9 or more selects Api11Compat; below that, every call becomes a no-op.
        if(Build.VERSION.SDK_INT >= 9) {
			impl = new ViewCompat.Api11Compat();
		} else {
			impl = new ViewCompat.CompatBase();
		}
    }

	/**
	 * Requests one location update from the named provider, delivered on the given looper, or does
	 * nothing under CompatBase.
	 */
	public static void requestSingleUpdate(LocationManager locationManager, String provider, LocationListener listener, Looper looper)
	{
		impl.requestSingleUpdate(locationManager, provider, listener, looper);
	}

	public static void setOverScrollMode(View view, int n)
	{
		impl.setOverScrollMode(view, n);
	}

	public static void setListOverscrollHeader(ListView view, Drawable drawable)
	{
		impl.setListOverscrollHeader(view, drawable);
	}

	/**
	 * Same as requestSingleUpdate, but the provider is picked by the Criteria instead of by name.
	 */
	public static void requestSingleUpdateByCriteria(LocationManager locationManager, Criteria criteria, LocationListener listener, Looper looper)
	{
		impl.requestSingleUpdateByCriteria(locationManager, criteria, listener, looper);
	}
}
