package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface InfoLoader {
    void loadInfo(Context context, com.telmeno.core.contentsdk.base.info.ll1l11l contentInfo, ContentConfig contentConfig);
}
