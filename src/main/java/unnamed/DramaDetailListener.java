package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 短剧详情页事件：锁集检查、解锁看广告、播放进度
 */
public interface DramaDetailListener {
    boolean isNeedBlock(CoverImage drama, int index, Map<String, Object> map);

    /**
     * The reward is reported through the callback, not a return value, so it may arrive after this
     * returns.
     */
    void showAdIfNeeded(CoverImage drama, RewardCallback callback, Map<String, Object> map);

    void onClose();

    void onPageChange(int position, Map<String, Object> map);

    void onRequestStart(Map<String, Object> map);

    void onRequestSuccess(List<Map<String, Object>> list);

    void onRequestFail(int code, String msg, Map<String, Object> map);

    void onSeekTo(int position, long time);

    void onVideoPlay(Map<String, Object> map);

    void onVideoPause(Map<String, Object> map);

    void onVideoContinue(Map<String, Object> map);

    void onVideoCompletion(Map<String, Object> map);

    void onVideoOver(Map<String, Object> map);

    interface RewardCallback {
        void onDramaRewardArrived();
    }
}
