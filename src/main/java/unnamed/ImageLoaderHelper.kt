package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Image loading entry of the app: Glide's request manager for a context. */
object ImageLoaderHelper {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
