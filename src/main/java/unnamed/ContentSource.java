package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

/** 小满场景入口 */
public interface ContentSource {
    XiaomanFragment getFragment();

    void loadEntrance2(Context context, XiaomanEntranceListener entranceListener);

    void startActivity(Context context);

    /** 未初始化时使用的空实现 */
    class Default implements ContentSource {
        @Override
        public XiaomanFragment getFragment() {
            // Returns null, so callers must check before adding the fragment.
            return null;
        }

        @Override
        public void loadEntrance2(Context context, XiaomanEntranceListener entranceListener) {
        }

        @Override
        public void startActivity(Context context) {
        }
    }
}
