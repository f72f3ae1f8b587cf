package unnamed;

import java.util.Map;

/**
 * 广告事件监听器，定义广告各阶段的回调接口。
 *
 * <p>所有方法的 {@code param} 参数为相关信息构成的键值对集合。</p>
 */
public interface AdEventListener {

    /** 广告展示回调。 */
    void onAdShow(Map<String, Object> param);

    /** 广告加载完成回调。 */
    void onAdLoad(Map<String, Object> param);

    /** 广告出错回调。 */
    void onAdError(int i, String s, Map<String, Object> param);

    /** 广告被点击回调。 */
    void onAdClick(Map<String, Object> param);

    /** 广告被跳过回调。 */
    void onAdSkip(Map<String, Object> param);

    /** 广告播放完成回调。 */
    void onAdComplete(Map<String, Object> param);

    /** 广告奖励发放回调。 */
    void onAdReward(Map<String, Object> param);

    /** 广告关闭回调。 */
    void onAdClose(Map<String, Object> param);

    /** 广告请求回调。 */
    void onAdRequest(Map<String, Object> param);

    /** 广告填充回调。 */
    void onAdFill(Map<String, Object> param);
}
