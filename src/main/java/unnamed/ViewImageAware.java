/*
 * Adapts an ImageView for Universal Image Loader's ViewAware. When the base class reports no
 * positive width or height, it falls back to the ImageView's maximum width or height, read through
 * reflection. It takes the scale type from the live view and sets drawables or bitmaps directly,
 * starting AnimationDrawable instances so their frames play.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ViewImageAware extends ViewAware {

	public ViewImageAware(ImageView imageView) {
		super(imageView);
	}

	public ViewImageAware(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	/**
	 * @see BaseViewAware#getWidth()
	 */
	@Override
	public int getWidth() {
		int width = super.getWidth();
		// Example: a view not yet measured, where super returns 0, with setMaxWidth(300) reports
		// 300; with no usable maximum the result stays 0.
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) width = readDimensionField(imageView, "mMaxWidth");
		}
		return width;
	}

	// Reads a private int field of ImageView via reflection; returns 0 unless it holds a positive, bounded value
	private static int readDimensionField(Object object, String fieldName){
		int result = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			// A missing or inaccessible field is logged and yields 0, the same result as an
			// unusable value.
			int fieldValue = (int) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				result = fieldValue;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return result;
	}

	/**
	 * @see BaseViewAware#getHeight()
	 **/
	@Override
	public int getHeight() {
		int height = super.getHeight();
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) height = readDimensionField(imageView, "mMaxHeight");
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		// viewRef is weak, so once the view is collected the base class's scale type is used.
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}

	@Override
	protected void setImageDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
		// Started here, because an AnimationDrawable set on the view would otherwise show a single
		// frame.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public ImageView getWrappedView() {
		return (ImageView) super.getWrappedView();
	}
}
