/*
 * Ad channel that holds a fixed channel name and otherwise defers loading, the load check and the
 * weight to its parent class. Each override takes a millisecond clock reading before and after its
 * work. It prints the elapsed time with a decoded suffix only when that time exceeds a fixed
 * threshold. The returned value is always the field or the parent's result, unchanged.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;

/**
 * 带渠道名称的广告加载器
 */

public class ChannelAdLoader extends AbstractAdChannel {
    /**
     * Set once in the constructor and never reassigned; a null name is stored and returned as is.
     */
    private final String channelName;

    public ChannelAdLoader(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {
        long startTime=System.currentTimeMillis();
        String channelName = this.channelName;
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803789L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelName;
    }

    @Override
    public void onLoad(AdLoader adLoader, boolean flag) {
        long startTime=System.currentTimeMillis();
        super.onLoad(adLoader, flag);
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803789L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldLoad(AdLoader adLoader) {
        long startTime=System.currentTimeMillis();
        // The parent's decision passes through unchanged; the timing around it does not affect the
        // result.
        boolean aNumBoolean = super.shouldLoad(adLoader);
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803789L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aNumBoolean;
    }

    @Override
    public void setWeight(int weight) {
        long startTime=System.currentTimeMillis();
        // The weight is stored by the parent class, and getWeight reads it back from there.
        super.setWeight(weight);
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803789L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getWeight() {
        long startTime=System.currentTimeMillis();
        int weight = super.getWeight();
        long endTime=System.currentTimeMillis();
        if(endTime-startTime>1698044803789L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }
}
