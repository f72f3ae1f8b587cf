/*
 * Fills the notification's custom layout with one drama and reports progress through a callback.
 * loadContent picks the drama from DataCenter's current drama, then its second source, and
 * otherwise requests the watch history, whose list result is bound by its first entry.
 * bindDramaItem sets the title and subtitle, reports success right away, then loads the cover with
 * Glide and reports success again once the bitmap is in place, so a caller that posts on success
 * posts twice. The constructor wires the close button and converts the cover size and corner
 * radius into pixels.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.util.DimensionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import kotlin.Unit;

import unnamed.CoverImage;
import unnamed.ReportTracker;
import unnamed.ResultCallback4;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    static final String closeAction = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final Context context;
    private final int cornerRadius;
    private final int coverWidth;
    private final int coverHeight;

    /**
     * Null means the ROM check has not run yet; it is done once per instance.
     */
    private Boolean xiaomiFlag;

    /**
     * The close button sends a broadcast through a PendingIntent with request code 0 and
     * FLAG_UPDATE_CURRENT, so each new instance updates the existing intent rather than adding
     * another.
     */
    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);

        this.context = context;

        Intent closeIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int close = R.id.close;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 0, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(closePendingIntent, context, 0, closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(close, closePendingIntent);

        cornerRadius = DimensionUtils.getPixelSize(R.dimen.gz_dp_5);
        coverWidth = DimensionUtils.getPixelSize(R.dimen.gz_dp_55);
        coverHeight = DimensionUtils.getPixelSize(R.dimen.gz_dp_72);

    }

    private void bindDramaItem(DramaProgress data, boolean isNewUser, ResultCallback4<Boolean> callback) {
        // 是否是小米系统
        if (xiaomiFlag == null) {
            xiaomiFlag = RomUtils.isXiaomi();
        }
        if (xiaomiFlag) {
            // On Xiaomi ROMs an int property of both padding views is set to 8.
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        }

        // The full title is kept for reporting while the view shows a short form: a 10-character
        // title shows its first 8 characters plus a suffix, while an 8-character title shows
        // unchanged.
        title = data.lastViewText();
        String t = title;
        if (t.length() > 8) {
            t = t.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, t);

        // loadContent passes true only for DataCenter's current drama; other sources get the
        // subtitle built around the total episode count.
        if (isNewUser) {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        } else {
            subTitle = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.totalEpisodeNum() + StringDecoder.decode(new byte[]{}, new byte[]{});
            setTextViewText(R.id.sub_title, subTitle);
        }

        // targetUrl is what the click report sends.
        this.targetUrl = data.cachedDramaName;

        // Reported before the cover loads, so a text-only notification can be posted without
        // waiting for the network.
        callback.onResult(true);

        // A primary-source drama takes its cover from gzdpDrama and any other from
        // gzKsDrama.tubeInfo; a missing link leaves the URL empty.
        String covUrl = "";
        if (data.dramaSourceType == DataCenter.SOURCE_TYPE_PRIMARY) {
            CoverImage cover = data.gzdpDrama;
            if (cover != null) {
                covUrl = cover.coverImage;
            }
        } else {
            if (data.gzKsDrama != null) {
                if (data.gzKsDrama.tubeInfo != null) {
                    covUrl = data.gzKsDrama.tubeInfo.coverUrl;
                }
            }

        }
        try {
            // Clears the previous drama's cover in case the views are reused while the new image
            // loads.
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignore) {

        }

        // On a failed load nothing more happens and the notification keeps no cover; on success
        // the bitmap is set and the callback fires a second time to re-post. Returning false lets
        // Glide carry on with its normal handling.
        Glide.with(AppContext.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model, Target<Bitmap> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        try {
                            setImageViewBitmap(R.id.drama_cover, resource);
                        } catch (Exception ignore) {

                        }

                        callback.onResult(true);

                        return false;
                    }
                })
                .optionalTransform(new RoundedCornersTransformation(cornerRadius))
                .load(covUrl)
                .submit(coverWidth, coverHeight);

        // Recorded once per bind without waiting for the cover.
        ReportTracker.reportShow(title,
                subTitle,
                targetUrl);
    }


    /**
     * A null or empty list, or a null first entry, reports false, so no notification is posted.
     */
    private Unit bindFirstDrama(ResultCallback4 callback, List list) {
        if (list == null || list.isEmpty()) {
            callback.onResult(false);
            return null;
        }
        DramaProgress data = (DramaProgress) list.get(0);
        if (data == null) {
            callback.onResult(false);
        } else {
            bindDramaItem(data, false, callback);
        }
        return null;
    }

    /**
     * 加载内容
     */
    @Override
    public void loadContent(ResultCallback4<Boolean> callback) {

        // The source order decides the subtitle: current drama with isNewUser true, then the
        // second source, then the history list.
        DramaProgress crtdata = DataCenter.Companion.getInstance().getCurrentDrama();
        if (crtdata == null) {

            DramaProgress data = DataCenter.Companion.getInstance().getCurrentDrama2();
            if (data == null) {
                DataCenter.Companion.getInstance()
                        .requestDramaListHistory(new NotificationViewsUpdater(DramaNotificationRemoteViews.this, callback));
            } else {
                bindDramaItem(data, false, callback);
            }

        } else {
            bindDramaItem(crtdata, true, callback);
        }

    }

    /**
     * Public entry for a history list result; it binds only the first entry.
     */
    public Unit bindDramaList(ResultCallback4 callback, List dramaList) {
        bindFirstDrama(callback, dramaList);
        return null;
    }

}
