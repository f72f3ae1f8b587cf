package unnamed;

import android.content.Context;

/**
 * 渠道号：打包时写入构建配置
 */
public class ChannelStore {

    public static String getChannel(Context context) {
        // The context is not used; the value is fixed at build time.
        return BuildConfig.CHANNEL;
    }
}
