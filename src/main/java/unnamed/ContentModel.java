package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.scene.integral.reward.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.reward.RewardCallback;

/** 激励场景 */
public interface ContentModel {
    void loadConfigAndStart(Activity activity, RewardCallback callback);

    void startActivity(Activity activity, JuXiangWanLabel label, RewardCallback callback);

    /** 未初始化时使用的空实现 */
    class Default implements ContentModel {
        @Override
        public void loadConfigAndStart(Activity activity, RewardCallback callback) {
        }

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel label, RewardCallback callback) {
        }
    }
}
