package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** 广告渠道：名称与权重，加载前后的钩子 */
public abstract class AbstractAdChannel {
    private int weight;

    public abstract String getChannelName();

    public void onLoad(AdLoader adLoader, boolean flag) {
    }

    /**
     * Defaults to true, so every channel loads unless a subclass overrides this check.
     */
    public boolean shouldLoad(AdLoader adLoader) {
        return true;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
