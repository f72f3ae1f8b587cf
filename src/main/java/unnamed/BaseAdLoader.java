/*
 * An abstract base for ad loaders that holds helpers shared by its subclasses. parseEcpm turns an
 * eCPM string into a stored value in units of one hundredth, and getEcpmStatus later classifies
 * that stored value, so the two share the ecpm field and the status reflects the most recent
 * parse. isBidding reads the inherited property field and feeds both getEcpmStatus and the Baidu
 * request builder, which copies bid-record values into custom extensions. setAdvertisersEvent
 * fills the statistics bean from an advertiser object that subclasses expose by overriding
 * getAdvertiserObject.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Package-private and abstract, so only concrete loaders in this package extend it and supply the
 * advertiser hook.
 */
abstract class BaseAdLoader extends AdLoader {
    /**
     * All arguments go to AdLoader unchanged; this class adds no construction state beyond the
     * ecpm field's initial mark.
     */
    public BaseAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener callback, AdWorkerParams params, String tag) {
        super(context, sourceConfig, positionConfigItem, callback, params, tag);
    }

    /** 服务端验证奖励的附加信息：本次请求的代码位 */
    protected String makeRewardCallbackExtraData(boolean reward) {
        return positionId;
    }

    /**
     * A null adLoader yields an empty map; otherwise the map holds exactly two entries: the scaled
     * eCPM and a numeric source-type code.
     */
    protected HashMap<String, Object> buildReportParams(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> reportParams = new HashMap<>();
        if (adLoader != null) {
            // The eCPM is multiplied by 100 and truncated toward zero, so 12.345 becomes 1234 and
            // a sentinel of -1 becomes -100.
            reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int)(adLoader.getEcpm() * 100.0));
            // getSource() must return non-null here, or getSourceType() throws a
            // NullPointerException.
            String sourceType = adLoader.getSource().getSourceType();
            // The first matching type wins and yields code 1, 2, 3, 4, 5 or 9. Because each
            // comparison calls equals on the decoded constant, a null sourceType matches none of
            // them and falls through to code 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                reportParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportParams;
    }

    /**
     * True only when the inherited property equals 5; any other value means not bidding.
     */
    final boolean isBidding() {
        long startTime = System.currentTimeMillis();
        boolean bidding = property == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    // Sentinel values for the parsed eCPM
    private static final double NO_VALUE = -1;
    private static final double ERROR_VALUE = -2;
    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number, so it cannot
     * collide with either negative sentinel.
     */
    private static final double UNSET_MARK = Double.MIN_VALUE;
    /**
     * Stays at UNSET_MARK until parseEcpm runs, which lets getEcpmStatus tell "never parsed" apart
     * from "parsed but empty".
     */
    private double ecpm = UNSET_MARK;

    /**
     * Both the stored field and the return value get the same result. A null or empty input gives
     * -1, "1234" gives 12.34, and "abc" gives -2.
     */
    final double parseEcpm(@Nullable String ecpmStr) {
        long startTime = System.currentTimeMillis();
        if (ecpmStr == null || ecpmStr.isEmpty()) {
            ecpm = NO_VALUE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_VALUE;
        }
        try {
            ecpm = Double.parseDouble(ecpmStr);
            // The input is treated as hundredths, so the division converts it to whole units
            // before it is stored.
            ecpm = ecpm / 100.0;
        } catch (Exception e) {
            ecpm = ERROR_VALUE;
        }
        double result = ecpm;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The order of tests matters. A missing value is checked first. Every other parsed result
     * comes next, including the -2 error sentinel and any real number, and all of them share the
     * second status. Only when nothing has been parsed does the bidding flag choose between the
     * last two statuses.
     */
    final String getEcpmStatus() {
        long startTime = System.currentTimeMillis();
        String status;
        if (ecpm == NO_VALUE) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpm != UNSET_MARK) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isBidding()) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * With no listener, the call does nothing.
     */
    protected void notifyShowFailed(int code, String message) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            // Listeners implementing IAdListener2 receive the code and message wrapped in an
            // ErrorInfo; plain IAdListener implementations get only the bare callback, and the
            // details are dropped.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a builder that callers still have to build. When the bid record manager has no map
     * for this position type and bidding flag, the builder comes back with no custom extensions.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The log line lists position type, bidding flag, position id and the map, and prints an
        // empty string for a null map.
        ArrayMap<String, String> baiduParams = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        AppLogger.verbose(AD_LOG_TAG, new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionType)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isBidding())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(baiduParams != null ? baiduParams.toString() : "").toString());
        if (baiduParams != null) {
            // The chained addCustExt calls each copy one value from the map under its own
            // extension key. A key absent from the ArrayMap yields a null value for that
            // extension.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), baiduParams.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole map's string form is stored on the statistics bean through the request-id
            // setter.
            mStatisticsAdBean.setCsjRequestId(baiduParams.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Lists only fields declared by the object's runtime class, not inherited ones, each indented
     * two spaces with its name and value. A null object throws at getClass().
     */
    protected String dumpFields(Object object) {
        long startTime = System.currentTimeMillis();
        Class<?> type = object.getClass();
        StringBuilder builder = new StringBuilder();
        // If the system property is unset, getProperty returns null and StringBuilder appends the
        // text "null" as each separator.
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(type.getName());
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(separator);
        for (Field field : type.getDeclaredFields()) {
            // setAccessible lets private fields be read; if a read still fails, the value stays
            // null and is printed as "null".
            field.setAccessible(true);
            builder.append("  ");
            builder.append(field.getName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
            }
            builder.append(value);
            builder.append(separator);
        }
        String result = builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The default returns null, so the statistics fields stay null unless a subclass returns its
     * SDK's advertiser object. Any Throwable it raises is caught by setAdvertisersEvent.
     */
    protected Object getAdvertiserObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        Object advertiser = null;
        try {
            // A failing hook is logged and treated exactly like a null advertiser.
            advertiser = this.getAdvertiserObject();
        } catch (Throwable throwable) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String title = null, desc = null, appName = null, packageName = null, developerName = null;
        if (advertiser != null) {
            // These field reads run outside the try block, so an exception from any of them leaves
            // the method before the bean is updated.
            ReflectUtils reflect = ReflectUtils.reflect(advertiser);
            Object titleValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerNameValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object extraValue = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // A field whose value is not a String, including null, is recorded as null; the sixth
            // value is only logged and never stored.
            title = titleValue instanceof String ? (String) titleValue : null;
            desc = descValue instanceof String ? (String) descValue : null;
            appName = appNameValue instanceof String ? (String) appNameValue : null;
            packageName = packageNameValue instanceof String ? (String) packageNameValue : null;
            developerName = developerNameValue instanceof String ? (String) developerNameValue : null;
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraValue);
        }
        // These setters run in every case that reaches them, so a missing advertiser overwrites
        // any earlier bean values with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developerName);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
