/*
 * Loads images with Glide and makes downscaled, RenderScript-blurred copies on a background pool,
 * caching them under the hash code of a string key. loadBlurredInto shows the image in the view
 * and, once Glide has the bitmap, passes it to submitBlur keyed by the URL. submitBlur skips keys
 * that are already pending or cached, and showCached later puts a cached blurred bitmap on a view.
 * The cache and the pending set are concurrent collections shared by caller threads and pool
 * tasks.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.FloatRange
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.ThreadUtils2
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/**
 * 高斯模糊Bitmap加载器
 */
class BlurBitmapLoader(
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 25.0) val radius: Float,
    @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0) val scale: Float
) {

    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Blurred results keyed by String.hashCode of the key, so keys with equal hash codes share one
     * entry; entries stay until clearCache.
     */
    private val bitmapCache = ConcurrentHashMap<Int, Bitmap>()
    /**
     * Hash codes of keys whose blur task is queued or running, so a repeat call for the same key
     * returns early.
     */
    private val pendingKeys = ConcurrentHashMap.newKeySet<Int>()

    fun clearCache() {
        bitmapCache.clear()
    }

    /**
     * 直接加载并绑定Bitmap（无传入Bitmap场景）
     */
    fun loadBlurredInto(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(object : RequestListener<Bitmap?> {
                override
                fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.let { submitBlur(it, url) }
                    // Returning false lets Glide still deliver the original bitmap into the view.
                    return false
                }

                override
                fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's normal handling, and no blur
                    // is queued.
                    return false
                }
            }).into(view)
    }

    /**
     * 核心：提交传入的Bitmap到线程池模糊，无需重复加载
     */
    fun submitBlur(bitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            LogUtils.i(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            return
        }
        // A key that is already cached is not blurred again; clearCache is needed to force a new
        // blur.
        if (!bitmapCache.containsKey(key.hashCode())) {
            LogUtils.i(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
            pendingKeys.add(key.hashCode())
            ThreadUtils2.runOnPool {
                var source = bitmap
                // Downscales to one eighth per side before blurring, e.g. 1080x1920 becomes
                // 135x240; if scaling throws, the full-size bitmap is blurred instead.
                try {
                    // 模糊尺寸优化
                    val scaled = Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * 0.125f).roundToInt(),
                        (bitmap.height * 0.125f).roundToInt(),
                        false
                    )
                    if (scaled != null) {
                        source = scaled
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If the blur returns null, nothing is stored, so a later call for this key will
                // try again.
                val blurred = ImageUtils.renderScriptBlur(source, radius)
                blurred?.let {
                    bitmapCache[key.hashCode()] = it
                }
                LogUtils.i(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key)
                // Cleared only after the cache write, so the key counts as pending or cached for
                // the whole time.
                pendingKeys.remove(key.hashCode())
            }
        }
    }

    /**
     * 快速显示缓存
     */
    fun showCached(view: ImageView, key: String) {
        // Does nothing when no blurred bitmap is cached for the key, so the view keeps its current
        // image.
        bitmapCache[key.hashCode()]?.let { view.setImageBitmap(it) }
    }

}
