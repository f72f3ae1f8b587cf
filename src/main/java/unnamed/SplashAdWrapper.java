/*
 * Splash-ad worker layered on TtFeedAdWorker that reports the SPLASH source type. When the worker
 * params supply a banner container, it renders the ad through a SplashStyle bound to that
 * container instead of the inherited render wrapper. The wrapper owns at most one SplashStyle at a
 * time, destroying the previous one whenever a new one is made and again in destroy. Each method
 * times itself and prints the duration only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdWrapper extends TtFeedAdWorker  {

    public SplashAdWrapper(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String innerShowType) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams,innerShowType);
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Runs the inherited teardown first, then releases the owned SplashStyle and clears the
        // field, so a second destroy call does nothing extra here.
        super.destroy();
        if(splashStyle!=null){
            splashStyle.destroy();
            splashStyle= null;
        }
        long costMillis = System.currentTimeMillis() - startTime;
        if(costMillis > 1698044803498L){
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The style most recently returned by wrapperRender, or null when none was created or it has
     * been destroyed.
     */
    private SplashStyle splashStyle;

    @Override
    protected AdSourceType getAdSourceType(){
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long costMillis = System.currentTimeMillis() - startTime;
        if(costMillis > 1698044803498L){
            System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        // A null params object is treated the same as a missing container, and both fall back to
        // the inherited wrapping.
        ViewGroup container = (params==null?null:params.getBannerContainer());
        if(container==null){
            INativeAdRender result = super.wrapperRender(render);
            long costMillis = System.currentTimeMillis() - startTime;
            if(costMillis > 1698044803498L){
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }else{
            // A new style is built on every call, so the old one is destroyed before the field is
            // replaced, keeping only one live instance.
            SplashStyle splashStyle = new SplashStyle(application,container);
            if(this.splashStyle!=null){
                this.splashStyle.destroy();
            }
            this.splashStyle = splashStyle;
            long costMillis = System.currentTimeMillis() - startTime;
            if(costMillis > 1698044803498L){
                System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.splashStyle;
        }

    }


}
