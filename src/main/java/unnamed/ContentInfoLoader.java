package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.ContentInfo2;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

/** 按配置加载信息流 */
public interface ContentInfoLoader {
    void loadInfo(Context context, ContentInfo2 item, ContentConfig config);
}
