/*
 * A Glide listener for a bitmap shown inside a notification. When the image arrives, it is placed
 * into task.views at task.viewId, and the notification is posted again through task.manager and
 * reported to PushAutoTrackHelper. On failure, the notification is posted without the image, so a
 * failed load still shows it. Both callbacks do nothing beyond that when task.manager is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

class ImageLoadListener implements RequestListener<Bitmap> {
    /**
     * Supplies the views, view id, manager, notification id and notification read by both
     * callbacks.
     */
    final ImageLoadTask task;

    ImageLoadListener(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, 
            Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // The bitmap is set before notify so the posted notification already contains the image.
        this.task.views.setImageViewBitmap(this.task.viewId, bitmap);
        if (this.task.manager != null) {
            this.task.manager.notify(this.task.notificationId, this.task.notification);
            PushAutoTrackHelper.onNotify(this.task.manager, this.task.notificationId, this.task.notification);
        }
        // Returning true tells Glide the resource was handled, so the target itself is not given
        // the bitmap.
        return true;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, 
            Target<Bitmap> target, boolean isFirstResource) {
        if (this.task.manager != null) {
            this.task.manager.notify(this.task.notificationId, this.task.notification);
            PushAutoTrackHelper.onNotify(this.task.manager, this.task.notificationId, this.task.notification);
        }
        // Returning false lets Glide continue its normal failure handling on the target.
        return false;
    }

    /** 图片加载各阶段的回调 */
    public interface LoadingListener {
        void onLoadingCancelled(String str, View view);

        void onLoadingComplete(String str, View view, Bitmap bitmap);

        void onLoadingFailed(String str, View view, FailReason failReason);

        void onLoadingStarted(String str, View view);
    }
}
