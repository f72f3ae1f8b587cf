/*
 * Finds, inserts and deletes rows in the MediaStore Images and Downloads collections, using the
 * ContentResolver of the context supplied by AppContext. Each lookup queries a collection with a
 * decoded selection, reads column 0 of the first row as the row id and appends it to the
 * collection URI, returning null on no match. The getOrInsert methods run that lookup first and
 * insert a new row only when it finds nothing; deleteDownload resolves its target through
 * findDownloadUri. The class requires API level 29 (Q) or later.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

//此工具类用于在Android10以上版本的MediaStore数据库操作
@RequiresApi(api = Build.VERSION_CODES.Q)
public class MediaStoreHelper {
    /**
     * Resolved once in the static block below; every method works against one of these two
     * collection URIs.
     */
    private static final Uri DOWNLOADS_URI;
    private static final Uri IMAGES_URI;

    static {
        DOWNLOADS_URI = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }


    /**
     * 查找或者插入一条记录
     * 这里是用作图片集合的数据操作
     */
    public static Uri getOrInsertImage(String displayName, String path, String mime) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Uri url = null;
        // A null cursor and an empty cursor are both treated as no match, which leads to an
        // insert.
        Cursor relativePathCursor = resolver.query(IMAGES_URI,
                new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{}, null);
        if (relativePathCursor != null && relativePathCursor.moveToFirst()) {
            // Column 0 of the first row is taken as the row id; id 42, for example, yields the
            // images collection URI with /42 appended.
            long id = relativePathCursor.getLong(0);
            url = ContentUris.withAppendedId(IMAGES_URI, id);
            //如果记录存在，则返回uri
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        }
        // Closed on both paths before any return, so no cursor outlives this call.
        if (relativePathCursor != null) {
            relativePathCursor.close();
        }
        // An existing row short-circuits the insert, so repeated calls do not add a second row
        // while the query still matches.
        if (url != null) {
            return url;
        }
        // The new row carries displayName, path and mime plus one constant value, each under a
        // decoded column key.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mime);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The provider's result is returned as is; ContentResolver.insert yields null when the row
        // is not created.
        return resolver.insert(IMAGES_URI, values);
    }

    /**
     * 在图片集合中查找记录的 Uri
     *
     * @param fileName 文件名称
     * @return 找到的记录 Uri，未找到时返回 null
     */
    public static Uri findImageUri(String fileName) {
        // 获取ContentResolver 对象
        ContentResolver mResolver = AppContext.getContext().getContentResolver();
        // Same lookup as getOrInsertImage, without the insert fallback.
        Cursor mCursor = mResolver.query(IMAGES_URI, new String[]{},
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{}, null);

        Uri mFileUri = null; // 文件Uri
        if (mCursor != null && mCursor.moveToFirst()) {
            long id = mCursor.getLong(0);

            mFileUri = ContentUris.withAppendedId(IMAGES_URI, id);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + mFileUri);
        }
        // 关闭流
        if (mCursor != null) {
            mCursor.close();
        }
        // Null when the cursor was null or had no rows.
        return mFileUri;
    }

    /**
     * 删除下载目录中的文件
     *
     * @param fileName 文件名称
     */
    public static void deleteDownload(String fileName) {
        // 获取ContentResolver 对象
        ContentResolver mResolver = AppContext.getContext().getContentResolver();
        // 获取要删除文件的 Uri
        Uri mFileUri = findDownloadUri(fileName);

        // With no matching row nothing is deleted and no error is signalled.
        if (mFileUri != null) {
            // The id-bearing URI addresses a single row, so no extra where clause or arguments are
            // passed.
            mResolver.delete(mFileUri, null, null);
        }
    }

    /**
     * 通过文件名称获取 Download File 文件 Uri
     *
     * @param fileName 文件名称
     * @return 返回 fileName 的  Uri
     */
    public static Uri findDownloadUri(String fileName) {
        // 获取ContentResolver 对象
        ContentResolver mResolver = AppContext.getContext().getContentResolver();
        String mSelection = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] mSelectionArgs = new String[]{
        };
        String[] mProjection = new String[]{
        };
        //执行查询动作 EXTERNAL_CONTENT_URI: 查询external 外部媒体库
        Cursor mCursor = mResolver.query(DOWNLOADS_URI, mProjection, mSelection, mSelectionArgs, null);

        Uri mFileUri = null; // 文件Uri
        // Only a non-null cursor that has a first row produces a URI.
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                long id = mCursor.getLong(0);

                mFileUri = ContentUris.withAppendedId(DOWNLOADS_URI, id);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + mFileUri);
            }
        }
        // 关闭流
        if (mCursor != null) {
            mCursor.close();
        }
        //返回文件查询 Uri
        return mFileUri;
    }


    /**
     * Download counterpart of getOrInsertImage: same look-up-then-insert flow against the
     * Downloads collection, except that the fourth stored value is the caller's content argument
     * rather than a constant.
     */
    public static Uri getOrInsertDownload(String displayName, String path, String mime, String content) {
        ContentResolver resolver = AppContext.getContext().getContentResolver();
        Uri url = null;
        Cursor relativePathCursor = resolver.query(DOWNLOADS_URI,
                new String[]{}, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new String[]{}, null);
        if (relativePathCursor != null && relativePathCursor.moveToFirst()) {
            long id = relativePathCursor.getLong(0);
            url = ContentUris.withAppendedId(DOWNLOADS_URI, id);
            //如果记录存在，则返回uri
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        }
        if (relativePathCursor != null) {
            relativePathCursor.close();
        }
        if (url != null) {
            return url;
        }
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mime);
        values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        return resolver.insert(DOWNLOADS_URI, values);
    }

}
