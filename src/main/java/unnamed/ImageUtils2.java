/*
 * Static helpers that turn content and file Uris into filesystem paths, draw bitmaps and drawables
 * into canvas rectangles by tile, stretch, fit or center-crop rules, and build new bitmaps by
 * scaling, cropping, rotating, rounding corners or overlaying. Path lookup runs from getPathLegacy
 * or getPathFromUri through the authority tests into getDataColumn, which reads one column of the
 * first row through the content resolver. Bitmap loading runs through loadBitmapWithRotation,
 * which reads the EXIF rotation, decodes a power-of-two subsampled bitmap and then rotates it. The
 * class holds no mutable state, and each method times itself and prints the elapsed time only when
 * it passes a fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.basis.utils.ScreenUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils2 {
	/**
	 * Draw modes accepted by drawDrawable; MODE_STRETCH is 1 and MODE_FIT is 2, so compare against
	 * the names rather than assuming declaration order.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_FIT = 2;
	public static final int MODE_STRETCH = 1;
	/**
	 * Tag for the Log.i messages written by scaleBitmap.
	 */
	private static final String logTag =StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Resolves document Uris (tested only on API 19 and up) by their authority and other Uris by
     * their scheme, returning null when no branch produces a value.
     */
    @TargetApi(19)
	public static String getPathFromUri(Context context, Uri originalUri) {
        long startTime = System.currentTimeMillis();
		// The scheme branches sit in the else of this test, so a document Uri whose authority
		// matches none of the three helpers skips them and returns the null at the end.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, originalUri)) {
			if (isExternalStorageDocument(originalUri)) {
				final String docId = DocumentsContract
						.getDocumentId(originalUri);
				// The document id is split on a decoded separator; the first part selects the
				// storage type and the second part is appended as the path, so the id must contain
				// the separator or split[1] throws.
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // Only the one decoded type, compared case-insensitively, maps to the external
                    // storage directory; any other type falls through to the final null.
                    String result = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + split[1];
                    long endTime = System.currentTimeMillis();
                    // Elapsed milliseconds are printed only above this fixed threshold; the same
                    // check precedes every normal return in the class, so a new return path should
                    // repeat it to stay consistent.
                    if(endTime - startTime > 1698044803896L){
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result;
				}
			}else if (isDownloadsDocument(originalUri)) {
				// The downloads document id is parsed as a long and appended to a decoded base
				// Uri, so a non-numeric id throws NumberFormatException here.
				final String id = DocumentsContract.getDocumentId(originalUri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
						Long.valueOf(id));
                String result = getDataColumn(context, contentUri, null, null);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803896L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
			} else if (isMediaDocument(originalUri)) {
				final String docId = DocumentsContract
						.getDocumentId(originalUri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				// contentUri stays null when the type matches none of the three decoded media
				// types, and the query below then runs with that null Uri.
				Uri contentUri = null;
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				// The second part of the id is passed as a bind argument for the decoded selection
				// rather than concatenated into it.
				final String[] selectionArgs = new String[] { split[1] };

                String result = getDataColumn(context, contentUri, selection, selectionArgs);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803896L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
			}
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(
				originalUri.getScheme())) {
			// For this authority the last path segment is returned as is, without any query.
			if (isGooglePhotosUri(originalUri)) {
                String result = originalUri.getLastPathSegment();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803896L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
			}

			String result = getDataColumn(context, originalUri, null, null);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(
				originalUri.getScheme())) {
            // The second scheme uses the Uri's own path unchanged.
            String result = originalUri.getPath();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
		}
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return null;
	}

	/**
	 * Returns the string value of one decoded column from the first row of the query, or null when
	 * the cursor is null or empty. getColumnIndexOrThrow throws IllegalArgumentException if the
	 * provider lacks the column, and the finally block closes the cursor on every exit, including
	 * the early return of the result.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long startTime = System.currentTimeMillis();
		Cursor cursor = null;
		final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String[] projection = { StringDecoder.decode(new byte[]{}, new byte[]{}) };
    
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
                String result = cursor.getString(column_index);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803896L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
		return null;
	}

	/**
	 * Each of the four authority tests calls equals on the decoded constant, so a Uri whose
	 * authority is null yields false instead of throwing.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	public static boolean isDownloadsDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	public static boolean isMediaDocument(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	public static boolean isGooglePhotosUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	/**
	 * Tiles only when the bitmap fits inside the target in both dimensions; a bitmap larger in
	 * either one is stretched instead, so a 300x50 bitmap in a 200x200 area is stretched, not
	 * tiled.
	 */
	public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        if (bitmap.getWidth() > right - left ||			bitmap.getHeight() > bottom - top) {
			drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
		} else {
			// Bounds start at 0,0 because the canvas is translated to left, top below; the shader
			// anchors its tiles at the canvas origin, so the translation also makes the first tile
			// begin at the rectangle's corner.
			Rect bounds = new Rect(0, 0, right - left, bottom - top);

			Shader bitmapTile = new BitmapShader(bitmap,Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			// The caller's shader is saved and put back, so the shared Paint leaves this method as
			// it came in.
			Shader oldShader = paint.getShader();
			paint.setShader(bitmapTile);

			// save and restore confine the translation to this draw, leaving later drawing on the
			// same canvas unaffected.
			canvas.save();
			canvas.translate(left, top);
			canvas.drawRect(bounds, paint);
			
			paint.setShader(oldShader);
			canvas.restore();
		}
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	/**
	 * Scales each axis on its own to fill the rectangle, so aspect ratio is not kept: a 50x50
	 * bitmap into 200x100 gets scaleX 4 and scaleY 2.
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap,
			int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
		float scaleX = (float) (right-left)/bitmap.getWidth();
        float scaleY = (float) (bottom-top)/bitmap.getHeight();
		canvas.save();
		// Translating before scaling keeps left and top in unscaled canvas units; in the reverse
		// order the offset would be multiplied by the scale.
		canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}
	
	/**
	 * Only ever shrinks: a bitmap that fits is drawn at natural size and centered, while one
	 * larger in either dimension is scaled uniformly by the tighter axis and centered.
	 */
	public static void drawBitmapFit(Canvas canvas, Bitmap bitmap,
			int left, int top, int right, int bottom, Paint paint) {
		float scale;

        long startTime = System.currentTimeMillis();
		int bmWidth = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();

		int width = right - left;
		int height = bottom - top;

		canvas.save();
		
		if (bmWidth > width || bmHeight > height) {
			// Cross-multiplying compares aspect ratios without division; true means the target is
			// relatively wider, so height limits. Example: target 200x100 and bitmap 400x400 give
			// 80000 > 40000, scale 0.25, drawn 100x100 at left+50, top+0.
			if (width * bmHeight > height * bmWidth) {
				// Fit height
				scale = (float) height / (float) bmHeight	;
				canvas.translate(left + (width - (int) (bmWidth * scale)) / 2, top + (height - (int) (bmHeight * scale)) / 2);
				canvas.scale(scale, scale);
			} else {
				// Fit width
				scale = (float) width / (float) bmWidth;
				canvas.translate(left + (width - (int) (bmWidth * scale)) / 2, top + (height - (int) (bmHeight * scale)) / 2);
				canvas.scale(scale, scale);
			}
		}
		else{
			// Integer division rounds the centering offset down, so an odd leftover puts the extra
			// pixel on the right or bottom.
			canvas.translate(left + (width - bmWidth) / 2, top + (height - bmHeight) / 2);	
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	/**
	 * Unlike drawBitmapFit it always scales, up or down, so the bitmap covers the whole rectangle,
	 * and the clip hides the overflow on one axis. A null bitmap draws nothing.
	 */
	public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left,
			int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
        if(bitmap == null){
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803895L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int bmWidth = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();

		int width = right - left;
		int height = bottom - top;

		canvas.save();
        // The clip is set before translate and scale so it stays in the caller's coordinates
        // around the target rectangle.
        canvas.clipRect(left, top, right, bottom);

		float scale;
		// True means the bitmap is relatively wider than the target. Example: target 100x100 and
		// bitmap 200x100 give 10000 < 20000, scale 1.0, drawn 200x100 at left-50, so 50 pixels are
		// clipped on each side.
		if (width * bmHeight < height * bmWidth) {
			// Fit height
			scale = (float) height / (float) bmHeight;
			canvas.translate(left + (width - (int) (bmWidth * scale)) / 2, top + (height - (int) (bmHeight * scale)) / 2);
			canvas.scale(scale, scale);
        } else {
            // Fit width
            scale = (float) width / (float) bmWidth;
            canvas.translate(left + (width - (int) (bmWidth * scale)) / 2, top + (height - (int) (bmHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }
		

        canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	/**
	 * Replaces the matrix contents with a mapping from source pixels into the target rectangle;
	 * because preScale comes before the translation in the mapping, points are scaled first and
	 * then offset by left, top. Each factor is enlarged by 1 percent, so srcWidth 100 into a
	 * 200-wide target gives 2.02.
	 */
	public static void computeScaleMatrix(Matrix matrix, int srcWidth,
			int srcHeight, int left, int top, int right, int bottom) {
        long startTime = System.currentTimeMillis();
		matrix.setTranslate(left, top);
		matrix.preScale((float)(1.01*(right-left)/ srcWidth),
						(float)(1.01*(bottom - top) / srcHeight));
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	/**
	 * Converts the EXIF orientation into 0, 90, 180 or 270 degrees; normal, flipped, missing or
	 * unrecognized orientations give 0, and an IOException reading the file is printed and also
	 * gives 0.
	 */
	public static int getExifRotation(String filepath) {
        long startTime = System.currentTimeMillis();
		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The result is logged at error level on every call, whatever its value.
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
	}

	/**
	 * Applies the rotation through a matrix with filtering; for 90 or 270 degrees the output's
	 * width and height are swapped relative to the source, which this method does not recycle.
	 */
	public static Bitmap rotateBitmap(int rotation, Bitmap srcBitmap){
        long startTime = System.currentTimeMillis();
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	/**
	 * Scales uniformly so the result covers dstWidth by dstHeight, then crops the centered excess.
	 * A null source and a source already at the target size come back as the same reference, so
	 * callers cannot assume a copy.
	 */
	public static Bitmap centerCrop(Bitmap srcBmp, int dstWidth, int dstHeight) {
        long startTime = System.currentTimeMillis();
        if (srcBmp == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return srcBmp;
        }

        int srcWidth = srcBmp.getWidth();
		int srcHeight = srcBmp.getHeight();
		
		if(srcWidth == dstWidth && srcHeight == dstHeight){
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
			return srcBmp;
		}
		
		Matrix matrix = new Matrix();
		// Starts from the height ratio and switches to the width ratio when that leaves the width
		// short, which picks the larger of the two. Example: 400x200 to 100x100 gives 0.5; 400
		// times 0.5 is 200, not short, so 0.5 stays.
		float ratio = (float) dstHeight / srcHeight;
		if (srcWidth * ratio < dstWidth) {
			ratio = (float) dstWidth / srcWidth;
		}
		matrix.postScale(ratio, ratio);

		// Since the ratio covers both sides, needClip is false only when the scaled size equals
		// the target, as for 200x100 scaled by 0.5 into 100x50.
		boolean needClip = (srcWidth * ratio - dstWidth>0) || (srcHeight * ratio - dstHeight>0);
		
		if(needClip){
			Bitmap tempBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcWidth,
					srcHeight, matrix, true);

			int clipOffX = 0;
			int clipOffY = 0;
			
			// Offsets are half the overflow in scaled pixels, which centers the crop: the 400x200
			// example scales to 200x100, giving clipOffX 50 and clipOffY 0, the middle 100x100.
			if(srcWidth * ratio - dstWidth>0){
				clipOffX = (int)((srcWidth * ratio -dstWidth)/2);
            }
			if (srcHeight * ratio - dstHeight > 0) {
                clipOffY = (int) ((srcHeight * ratio - dstHeight) / 2);
            }

            Bitmap result = Bitmap.createBitmap(tempBmp, clipOffX, clipOffY, dstWidth, dstHeight);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
		}else{
			Bitmap result = Bitmap.createBitmap(srcBmp, 0, 0, srcWidth,
					srcHeight, matrix, true);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
		}
	}

	/**
	 * Dispatches on the drawable's type: BitmapDrawables go to the bitmap drawer for the mode,
	 * NinePatchDrawables are stretched through their own bounds, and any other Drawable type, an
	 * unknown mode, or a null or recycled bitmap draws nothing.
	 */
	public static void drawDrawable(Canvas canvas, Drawable d, int drawMode,
			int left, int top, int right, int bottom, Paint paint) {
        long startTime = System.currentTimeMillis();
		if (d instanceof BitmapDrawable) {
			Bitmap bm = ((BitmapDrawable) d).getBitmap();
			// Drawing a recycled bitmap throws at draw time, so it is skipped here along with a
			// null bitmap.
			if(bm == null || bm.isRecycled()){
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803895L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
			}
			switch (drawMode) {
			case MODE_FIT:
				drawBitmapFit(canvas, bm, left, top, right, bottom, paint);
				break;
			case MODE_STRETCH:
				drawBitmapStretched(canvas, bm, left, top, right, bottom, paint);
				break;
			case MODE_TILE:
				drawBitmapTiled(canvas, bm, left, top, right, bottom, paint);
				break;
			}
		} else if (d instanceof NinePatchDrawable) {
			// setBounds changes the drawable's own state, so the nine-patch keeps these bounds
			// after the call.
			d.setBounds(left, top, right, bottom);
			d.draw(canvas);
		}
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

	/**
	 * Encodes as PNG, a lossless format for which the quality argument has no effect; any
	 * exception during compression is printed and null is returned.
	 */
	public static byte[] bitmapToByteArray(Bitmap bitmap){
        long startTime = System.currentTimeMillis();
        byte[] result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            result = baos.toByteArray();
        }catch(Exception e){
            e.printStackTrace();
        } finally {
            if(baos != null){
                try {
                    baos.close();
                }catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}

	/**
	 * Create an rounded bitmap image from the source bitmap.<br>
     * The _outputWidth and _outputHeight can be smaller or greater than input bitmap size.<br>
     * The output bitmap will first be scaled and centered cropped from input bitmap with scale ratio to include whole bitmap, then
     * rounded by arcSize parameter.<br>
     * @param in The source bitmap
     */
	public static Bitmap cropRoundedBitmap(Bitmap in, float arcSize, int _outputWidth, int _outputHeight){
        long startTime = System.currentTimeMillis();
        if(in == null){
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803895L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return in;
        }
        int outputWidth = _outputWidth;
        int outputHeight = _outputHeight;
        int srcWidth = in.getWidth();
        int srcHeight = in.getHeight();
        Rect src = new Rect(0, 0, srcWidth, srcHeight);

        // Nothing is cropped when the source already has the output size; otherwise the covering
        // ratio is chosen the same way as in centerCrop.
        if(srcWidth != outputWidth || srcHeight != outputHeight){
            float dstRatio = (float) outputHeight / srcHeight;
            if (srcWidth * dstRatio < outputWidth) {
                dstRatio = (float) outputWidth / srcWidth;
            }

            if(srcWidth * dstRatio - outputWidth>0 || srcHeight * dstRatio - outputHeight>0){
                int clipOffX = 0;
                int clipOffY = 0;

                // Unlike centerCrop, the crop is measured in source pixels by dividing the output
                // size by the ratio. Example: 400x200 to 100x100 gives ratio 0.5, diffX 400 minus
                // 200 is 200 and diffY 0, so src becomes 100,0 to 300,200, a 200x200 square drawn
                // into 100x100.
                float diffX = srcWidth- outputWidth/dstRatio;
                if(diffX >0){
                    clipOffX = (int)(diffX/2);
                }
                float diffY = srcHeight - outputHeight/dstRatio;
                if (diffY > 0) {
                    clipOffY = (int) (diffY / 2);
                }

                src.set(clipOffX, clipOffY, srcWidth - clipOffX, srcHeight - clipOffY);
            }
        }

        Bitmap output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        Rect dst = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rect = new RectF(dst);

        paint.setAntiAlias(true);
        // The canvas starts fully transparent and the rounded rectangle becomes an opaque mask;
        // SRC_IN then keeps the bitmap's pixels only where the mask has alpha, so corners outside
        // the arcs stay transparent and the mask's gray never shows.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rect, arcSize, arcSize, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap scales the src rectangle into dst, so cropping and resizing happen in this
        // one call.
        canvas.drawBitmap(in, src, dst, paint);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
	}
	
	/**
	 * Create an rounded bitmap image from the source bitmap.<br>
	 * The output bitmap will have the same size as input bitmap
	 * @param in The source bitmap
	 * @param arcSize Round arc size for corners
	 */
	public static Bitmap toRoundedBitmap(Bitmap in, float arcSize){
        // Uses the same mask and SRC_IN technique as cropRoundedBitmap, with src and dst both
        // covering the whole input, so nothing is scaled or cropped; a null input returns null.
        long startTime = System.currentTimeMillis();
        if(in == null){
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803895L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

		Bitmap output = Bitmap.createBitmap(in.getWidth(), in.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
        Rect dst = new Rect(0, 0, in.getWidth(), in.getHeight());
        RectF rect = new RectF(dst);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rect, arcSize, arcSize, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(in, dst, dst, paint);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
	}

	/**
	 * Reads the file twice: the first pass decodes only the bounds and the second decodes pixels
	 * with a power-of-two sample size, reopening the stream because the first pass consumed it. A
	 * missing or unreadable file prints the IOException and returns null.
	 */
	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();
        Bitmap bitmap = null;
		try {
			File f = new File(pathName);

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(f)) {
				BitmapFactory.decodeStream(in, null, o);
			}
			
			// Determine target sample size
			int sampleSize = 1;
			// Doubles the sample size while halving once more would keep both dimensions at or
			// above the request, so subsampling never takes either side below it. Example:
			// 4000x3000 with request 1000x1000 stops at 2, since 4000/2/2 is 1000 but 3000/2/2 is
			// 750.
			while (o.outWidth / sampleSize / 2 >= reqWidth && o.outHeight / sampleSize / 2 >=reqHeight) {
				sampleSize*=2;
			}
	
			// A fresh Options object keeps inJustDecodeBounds from the first pass out of the real
			// decode.
			o = new BitmapFactory.Options();
			o.inSampleSize = sampleSize;
			try (FileInputStream in = new FileInputStream(f)) {
				bitmap = BitmapFactory.decodeStream(in, null, o);
			}
		} catch (IOException e) {
			e.printStackTrace();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
		}
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
	}
	
	/**
	 * Applies the one ratio to both sides, keeping the aspect ratio; sizes are truncated, so
	 * 333x100 at 0.5 becomes 166x50, and a ratio of 1 returns the source itself through
	 * scaleBitmap's same-size check.
	 */
	public static Bitmap scaleBitmapByRatio(Bitmap srcBmp, float widthRatio){
        long startTime = System.currentTimeMillis();
		int width = (int)(srcBmp.getWidth()*widthRatio);
        int height = (int) (srcBmp.getHeight() * widthRatio);
        Bitmap result = scaleBitmap(srcBmp, width, height);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}
	
	/**
	 * Reads the rotation from the file, decodes a subsampled bitmap for reqWidth by reqHeight, and
	 * rotates it only when the rotation is nonzero; any exception is printed and null is returned.
	 */
	public static Bitmap loadBitmapWithRotation(String pathName, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();
        Bitmap result = null;
		try {
			int rotation = getExifRotation(pathName);
			Bitmap srcBitmap = decodeSampledBitmap(pathName, reqWidth, reqHeight);
            if (rotation == 0) {
                result = srcBitmap;
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803896L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                // If decoding returned null, rotateBitmap throws here; the catch then returns
                // result, still null because it is assigned only after rotateBitmap returns.
                result = rotateBitmap(rotation, srcBitmap);
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1698044803896L){
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
		} catch (Exception e) {
			e.printStackTrace();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
		}

	}
	
	/**
	 * Returns null for a null source or when createScaledBitmap fails, including OutOfMemoryError,
	 * logging under logTag in each case; a request matching the current size returns the source
	 * itself.
	 */
	public static Bitmap scaleBitmap(Bitmap srcBmp, int outWidth,int outHeight) {
        long startTime = System.currentTimeMillis();
        Bitmap result = null;
        if(srcBmp == null){
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (outWidth == srcBmp.getWidth() && outHeight == srcBmp.getHeight()) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return srcBmp;
        }

        try {
            result = Bitmap.createScaledBitmap(srcBmp, outWidth, outHeight, true);
        }catch(OutOfMemoryError e){
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }catch(Exception e){
            Log.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803896L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
	}
	
	/**
	 * Composites d2 over d1 from the top-left corner into a bitmap sized to d1's intrinsic size,
	 * cutting off any part of d2 beyond it. A drawable without an intrinsic size reports -1, for
	 * which createBitmap throws, so d1 needs a positive intrinsic size; both drawables keep the
	 * bounds set here.
	 */
	public static Drawable overlayDrawables(Context c, Drawable d1, Drawable d2){
        long startTime = System.currentTimeMillis();
        int d1_h = d1.getIntrinsicHeight();
		int d1_w = d1.getIntrinsicWidth();

		Bitmap bitmap = Bitmap.createBitmap(d1_w, d1_h,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int d2_h = d2.getIntrinsicHeight();
        int d2_w = d2.getIntrinsicWidth();

        d1.setBounds(0, 0, d1_w, d1_h);
        d1.draw(canvas);

        d2.setBounds(0, 0, d2_w, d2_h);
        d2.draw(canvas);

        // Setting the target density from the display makes the BitmapDrawable report its
        // intrinsic size for the screen's density.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(c.getResources().getDisplayMetrics());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmapDrawable;
	}

	// Draws the watermark at the top-right corner of d1, inset by a small padding
	public static Drawable overlayWatermark(Context c, Drawable d1, Drawable watermark){
        long startTime = System.currentTimeMillis();
        int d1_h = d1.getIntrinsicHeight();
		int d1_w = d1.getIntrinsicWidth();

		Bitmap bitmap = Bitmap.createBitmap(d1_w, d1_h,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int watermark_h = watermark.getIntrinsicHeight();
        int watermark_w = watermark.getIntrinsicWidth();

        d1.setBounds(0, 0, d1_w, d1_h);
        d1.draw(canvas);

		canvas.save();
		// x places the watermark's right edge the padding away from d1's right edge, and y is the
		// padding from the top: with d1 200 px wide, a 40 px watermark and a 10 px padding, the
		// origin is 150, 10.
		canvas.translate(d1_w - watermark_w - ScreenUtils2.dp2px(5.0f),ScreenUtils2.dp2px(5.0f));


		watermark.setBounds(0, 0, watermark_w, watermark_h);
		watermark.draw(canvas);

		canvas.restore();

        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTargetDensity(c.getResources().getDisplayMetrics());
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1698044803895L){
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmapDrawable;
	}

    /**
     * Resolves the file path of an image Uri. On KitKat and newer this delegates to
     * getPathFromUri, otherwise the content resolver is queried directly.
     */
	public static String getPathLegacy(Context context, Uri imageUri) {
		String fileNamePath = null;
        long startTime = System.currentTimeMillis();
		final int currentApiVersion = Build.VERSION.SDK_INT;

		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
			fileNamePath = getPathFromUri(context, imageUri);
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileNamePath;
		} else {
			// The first ten characters of the Uri string are skipped before the prefix test, so a
			// Uri string shorter than ten characters throws StringIndexOutOfBoundsException; a
			// match returns null without querying.
			if (imageUri != null) {
				String uriString = imageUri.toString();
				String temp = uriString.substring(10,uriString.length());
                if(temp.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
				{
                    long endTime = System.currentTimeMillis();
                    if(endTime - startTime > 1698044803896L){
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
				}
			}
			String[] proj = { StringDecoder.decode(new byte[]{}, new byte[]{}) };
			Cursor cursor = context.getContentResolver().query(imageUri, proj,
					null, null, null);

			// Only the first row is read and the cursor is closed afterwards; a null or empty
			// cursor leaves fileNamePath null.
			if(cursor!=null){
				if (cursor.moveToFirst())
					fileNamePath = cursor.getString(cursor.getColumnIndex(proj[0]));
				cursor.close();
			}
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1698044803896L){
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileNamePath;
		}
	}

}
