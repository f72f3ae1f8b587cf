/*
 * Builds and caches one iilIiil instance, configured through a long builder chain. Its inputs are
 * the caller's ContextHolder, the network mode, GiftConstants values, app metadata, environment
 * details and a log category list derived from FeatureFlags. buildSdk builds only on its first
 * call and returns the stored object afterwards. AdStatistics.class and a new SdkEventHandler are
 * handed to the builder as well.
 */
package com.syvetor.syhsdk;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.settings.bean.ContextHolder;
import com.syvetor.basis.componentprovider.settings.bean.FeatureFlags;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.EnvSettings;
import com.telmeno.core.adcore.core.iilIiil;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.Ii1Iill1;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelStore;
import unnamed.EnvironmentDetector;
import unnamed.GiftConstants;
import unnamed.SdkEventHandler;

public class AdSdkManager {

    /**
     * Copying the holder's instance here makes the holder initialize together with AdSdkManager
     * itself, not on the first getInstance call.
     */
    private static final AdSdkManager INSTANCE = InstanceHolder.INSTANCE;

    private AdSdkManager() {}

    private static class InstanceHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stays null until the first buildSdk call and is never reset afterwards.
     */
    private iilIiil sdk;

    /**
     * Null flags give the two default categories; otherwise each flag that is set adds one
     * category, in this fixed order.
     */
    private LogConfigE[] buildLogConfigs(FeatureFlags flags) {
        if (flags == null) {
            // Example: flags where only isPending and isHidden are true yield AD_LOAD then
            // AD_SOURCE, the same as this null default; flags with every check false yield an
            // empty array instead.
            return new LogConfigE[]{ LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE };
        } else {
            List<LogConfigE> logs = new ArrayList<>();
            //用户标签
            if (flags.isEnabled()) {
                logs.add(LogConfigE.USER_TAG);
            }
            //广告上报
            if (flags.isVisible()) {
                logs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
            }
            //广告埋点日志
            if (flags.isClickable()) {
                logs.add(LogConfigE.AD_STATIST_LOG);
            }
            //广告次数
            if (flags.isOpened()) {
                logs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
            }
            //广告加载
            if (flags.isPending()) {
                logs.add(LogConfigE.AD_LOAD);
            }
            //最高ECPM
            if (flags.isFinished()) {
                logs.add(LogConfigE.HIGH_ECPM);
            }
            //网络请求
            if (flags.isExpired()) {
                logs.add(LogConfigE.NET_REQUEST);
            }
            //神策log内部统计
            if (flags.isLocked()) {
                logs.add(LogConfigE.INNER_SENSORS_DATA);
            }
            //风控
            if (flags.isActive()) {
                logs.add(LogConfigE.WIND_CONTROL);
            }
            //行为
            if (flags.isMuted()) {
                logs.add(LogConfigE.BEHAVIOR);
            }
            //广告来源
            if (flags.isHidden()) {
                logs.add(LogConfigE.AD_SOURCE);
            }
            //推送
            if (flags.isExpanded()) {
                logs.add(LogConfigE.PUSH);
            }
            //广告加载拦截
            if (flags.isSelected()) {
                logs.add(LogConfigE.AD_LOADER_INTERCEPT);
            }
            // The zero-length array only supplies the element type; toArray allocates one of the
            // right size.
            return logs.toArray(new LogConfigE[0]);
        }
    }

    public iilIiil buildSdk(@NonNull ContextHolder componentContext) {
        if (sdk == null) {
            // The mode integer is 0 for test and 2 for pre, otherwise 1; test is checked first, so
            // it wins when both modes report true.
            iilIiil.li1llI1ll adConfigBuilder = iilIiil.Il1l1().i11iIii1I(componentContext.productId)
                    .ilIIlliIiI(NetConfig.isTestMode() ? 0 : NetConfig.isPreMode() ? 2 : 1);

            // Values fixed for the app's lifetime are read here once, while the lambdas later in
            // the chain are evaluated each time they are invoked.
            adConfigBuilder = adConfigBuilder.iiiIiI1IiI(GiftConstants.configTextL)
                    .iIliIli1(GiftConstants.configTextQ)
                    .l1llll(GiftConstants.configTextR)
                    .Iii1Iii(GiftConstants.configTextR)
                    .iI11(GiftConstants.configTextS)
                    .i1liiIi(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .iiIlll1lIl(GiftConstants.configTextAF)
                    .lIIIiIl(ChannelStore.getChannel(AppContext.getInstance()))
                    .lIilIlI1(GiftConstants.configTextBC)
                    .lIIIiiI(GiftConstants.configIntC)
                    .ll1l11l(GiftConstants.configIntA)
                    .i1l111II(AppContext.getInstance().getResources().getString(R.string.app_name))
                    .l1llliIiI("")
                    .IlI1I1(() -> ComponentManager.Companion.getInstance().getUserService().getUserId())
                    .Iii1ll(GiftConstants.configTextT)
                    .iiIIIiiii(GiftConstants.configTextU)
                    .lll11li11(GiftConstants.configTextA)
                    .illil11iI(() -> NetConfig.getRequestHeader(AppContext.getInstance(), false, !Ii1Iill1.lIilIlI1().lIII1111i()))
                    .iiIIiI1iii(null)
                    .I11i1II(AppContext.getInstance().getResources().getString(R.string.app_name))
                    .lilIii(false)
                    .IiIl(GiftConstants.configTextAE)
                    .il1i1li11(GiftConstants.configTextAK)
                    .i1llI1l(GiftConstants.configTextAL)
                    .i1IiIllii(GiftConstants.configTextAM)
                    .I1ilI(GiftConstants.configTextAN)
                    .l11l1Iil(GiftConstants.configTextAO)
                    .IIlI1II(GiftConstants.configTextAP)
                    .ilIllil1li(GiftConstants.configTextAQ)
                    .IlIi11l(GiftConstants.configTextAR)
                    .I1ilI1l(GiftConstants.configTextAS)
                    .IllIilil(GiftConstants.configTextAT)
                    .I11Iilil1l(GiftConstants.configTextAU)
                    .iliII1lii1(GiftConstants.configTextAV)
                    .li1IlI(GiftConstants.configTextAW)
                    .lIi11llII(GiftConstants.configTextAX)
                    .l11ili(GiftConstants.configTextAA)
                    .I1IIii(MetaDataUtils.getMetaDataInApp(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .I1ilIi11l1(GiftConstants.configTextAY)
                    .l11i(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .IIIl1l(componentContext.channelId)
                    .l1111Ill1i(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .lI1IlIi1I(AppInfo2.getVersionName())
                    .IliII1Ii1l(true)
                    .liilli1iI(AdStatistics.class)
                    .i1il1IlIi(EnvSettings.getPrimaryValue())
                    .illiii1IIl(EnvSettings.isEnabled() ? 1 : 0)
                    .ilIlI11i(0)
                    .I111l(EnvSettings.getSecondaryValue())
                    .II1liiI(new SdkEventHandler())
                    .lilll1(componentContext.extraConfig)
                    .Il1I(EnvironmentDetector.getManufacturerChannel(AppContext.getInstance()))
                    .iIIlllI1(EnvironmentDetector.getSystemBrand())
                    .lIil1(EnvironmentDetector.getChannelList())
                    .IilI1lll(buildLogConfigs(componentContext.featureFlags));

            // The result is stored before it is returned, so later calls skip the builder
            // entirely.
            sdk = adConfigBuilder.Iil1liIIi();
        }
        // On calls after the first, the componentContext argument, including its featureFlags, is
        // ignored.
        return sdk;
    }
}
