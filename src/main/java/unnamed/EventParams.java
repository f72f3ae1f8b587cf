/*
 * Static helpers that fill a ContentActionRouter.Params builder with request parameters. They
 * cover content position fields from a ContentConfig and scene fields from a SceneConfig. They
 * also add device and app details: app key, city, OS release, model, network name, statistics id,
 * package version, screen size and the DeviceInfo2.getAndroidId value. Every key is produced at
 * run time by StringDecoder.decode. Each method measures its own running time and prints it only
 * above a fixed threshold, and generateUniqueId hashes device and random values into an id.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

/**
 * Fills common request parameters into a params builder.
 */
public final class EventParams {


    /**
     * Throwing from the private constructor stops instances from being made, even through
     * reflection.
     */
    private EventParams() {
        throw new RuntimeException(EventParams.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static void putContentParams(ContentActionRouter.Params builder, ContentConfig contentConfig) {
        long startTS = System.currentTimeMillis();
        // The chain depends on put returning the builder, and contentConfig must be non-null
        // because its fields are read directly.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.contentPosName)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.type)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.stgId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.platform)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.sourceId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(contentConfig.getChannelId()))
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.adPosId)
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentConfig.getSessionId());
        long elapsed = System.currentTimeMillis() - startTS;
        if (elapsed > 1698044810021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static void putDeviceParams(ContentActionRouter.Params builder) {
        long startTS = System.currentTimeMillis();
        Context context = AdConfigManager.getContext();
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getAppKey());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceLocator.getInstance().getService(ISdkConfigService.class).getCity());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty covers both null and empty, and either case puts a decoded fallback
        // string in place of the trimmed value.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE.trim());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.MODEL.trim());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkInfo2.getNetworkName(context));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2232);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getStatisticsId());
        // If the package info lookup fails, the error is logged quietly and only the two version
        // entries are left out, while the remaining parameters are still filled in.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            ContentLog.logQuietly(e);
        }

        //屏幕信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        try {
            // 获得通过这种方法获取WindowManager实例
            WindowManager wm = (WindowManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // On API 17 and later, getRealSize replaces the starting size with the full display
            // size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;
            }
            builder.put(StringDecoder.decode(new byte[]{73, 92, 102, 67, 87, 65, 92, 82, 87, 110, 70, 80, 84, 64, 91}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            builder.put(StringDecoder.decode(new byte[]{73, 92, 102, 67, 87, 65, 92, 82, 87, 110, 89, 92, 89, 83, 91, 77}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
        } catch (Exception ex) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String deviceId = DeviceInfo2.getAndroidId(context);
        // The device id entry is left out entirely when the lookup returns null or an empty
        // string.
        if (!TextUtils.isEmpty(deviceId)) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        long elapsed = System.currentTimeMillis() - startTS;
        if (elapsed > 1698044810021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static void putSceneParams(ContentActionRouter.Params builder, SceneConfig sceneConfig) {
        long startTS = System.currentTimeMillis();
        // Scene fields come through getters rather than direct field reads, so sceneConfig must be
        // non-null.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getSceneId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlaceId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneConfig.getPlatformName());
        long elapsed = System.currentTimeMillis() - startTS;
        if (elapsed > 1698044810021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static String generateUniqueId() {
        long startTS = System.currentTimeMillis();
        // The random UUID and the nanosecond clock make two calls differ even on the same device
        // in the same millisecond, and the combined string is passed to HashUtils.hashString.
        String result = HashUtils.hashString(DeviceInfo2.getAndroidId(AdConfigManager.getContext())
                + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long elapsed = System.currentTimeMillis() - startTS;
        if (elapsed > 1698044810021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
