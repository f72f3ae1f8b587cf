/*
 * Mutable holder for one ad entry: identifiers (ad id, unit id, placement key, source name,
 * label), an eCPM value, a priority, a bidding flag, an enabled flag and a source type. Every
 * getter copies its field into a local, reads the clock around that copy and prints the elapsed
 * milliseconds only when they exceed a fixed constant before returning; every setter assigns and
 * performs the same check. No accessor validates its input, so nulls, negative numbers and empty
 * strings are stored and returned exactly as given. Status supplies plain int codes for
 * availability alongside the fields.
 */
package com.telmeno.core.adcore.ad.data;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.global.AdSourceType;

public class AdInfo2 {

    /**
     * adId
     */
    private String adId;

    /**
     * ecpm
     */
    private double ecpm;

    /**
     * adSource
     */
    private String sourceName;

    /**
     * Null until setAdUnitId is called; getAdUnitId returns the same reference that was stored.
     */
    private String adUnitId;

    /**
     * Null until setPlacementKey is called; stored and returned without any format check.
     */
    private String placementKey;

    /**
     * 优先级
     */
    private int priority;
    /**
     * 是否启动竞价
     */
    private Boolean biddingEnabled;

    /**
     * 使能
     */
    private boolean enabled = true;

    /**
     * Explicitly initialised to 0; the shown accessors neither read nor change it.
     */
    private int retryCount = 0;

    /**
     * 广告数据来源
     */
    private AdSourceType sourceType;

    /**
     * 标签
     */
    private String label;

    /**
     * Int constants rather than an enum, so any int can be passed where a status is expected and
     * callers have to compare against these three values themselves; the unusable state is the
     * negative one.
     */
    public interface Status {
        /**
         * 未知状态
         */
        public static final int UNKNOWN = 0;
        /**
         * 正常
         */
        public static final int ACTIVE = 1;
        /**
         * 不可用
         */
        public static final int INACTIVE = -1;
    }

    /**
     * Leaves every field at its initial value: strings and sourceType null, ecpm 0.0, priority 0,
     * biddingEnabled null, enabled true.
     */
    public AdInfo2() {
    }


    public void setSourceType(AdSourceType sourceType) {
        long setSourceTypeTime = System.currentTimeMillis();
        this.sourceType = sourceType;
        long setSourceTypeCost = System.currentTimeMillis() - setSourceTypeTime;
        if (setSourceTypeCost > 1698044803635L) {
            System.out.println(setSourceTypeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the boxed field, which is null when setBiddingEnabled was never called or was given
     * null; unboxing that result directly into a boolean throws NullPointerException, so callers
     * must test for null first.
     */
    public Boolean getBiddingEnabled() {
        long getBiddingEnabledTime = System.currentTimeMillis();
        Boolean booleanre= biddingEnabled;
        long getBiddingEnabledCost = System.currentTimeMillis() - getBiddingEnabledTime;
        if (getBiddingEnabledCost > 1698044803635L) {
            System.out.println(getBiddingEnabledCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanre;

    }


    /**
     * Overrides the default of true; passing false is the only way this class marks an entry as
     * disabled.
     */
    public void setEnabled(boolean enabled) {
        long setEnabledTime = System.currentTimeMillis();
        this.enabled = enabled;
        long setEnabledCost = System.currentTimeMillis() - setEnabledTime;
        if (setEnabledCost > 1698044803635L) {
            System.out.println(setEnabledCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Stores the reference as given, including null or an empty string.
     */
    public void setAdId(String adId) {
        long setAdIdTime = System.currentTimeMillis();
        this.adId = adId;
        long setAdIdCost = System.currentTimeMillis() - setAdIdTime;
        if (setAdIdCost > 1698044803635L) {
            System.out.println(setAdIdCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns 0.0 until setEcpm is called, so an unset entry cannot be told apart from one with a
     * real value of zero.
     */
    public double getEcpm() {
        long getEcpmTime = System.currentTimeMillis();
        double doublere= ecpm;
        long getEcpmCost = System.currentTimeMillis() - getEcpmTime;
        if (getEcpmCost > 1698044803635L) {
            System.out.println(getEcpmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return doublere;

    }


    /**
     * Any double is accepted, including negative values, NaN and infinities.
     */
    public void setEcpm(double ecpm) {
        long setEcpmTime = System.currentTimeMillis();
        this.ecpm = ecpm;
        long setEcpmCost = System.currentTimeMillis() - setEcpmTime;
        if (setEcpmCost > 1698044803635L) {
            System.out.println(setEcpmCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if no unit id has been set.
     */
    public String getAdUnitId() {
        long getAdUnitIdTime = System.currentTimeMillis();
        String stringre= adUnitId;
        long getAdUnitIdCost = System.currentTimeMillis() - getAdUnitIdTime;
        if (getAdUnitIdCost > 1698044803635L) {
            System.out.println(getAdUnitIdCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringre;

    }

    /**
     * Returns null if no label has been set.
     */
    public String getLabel() {
        long getLabelTime = System.currentTimeMillis();
        String stringre= label;
        long getLabelCost = System.currentTimeMillis() - getLabelTime;
        if (getLabelCost > 1698044803635L) {
            System.out.println(getLabelCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringre;

    }

    /**
     * No range is enforced; negative values and Integer extremes are stored unchanged, and how a
     * priority orders entries is left to callers.
     */
    public void setPriority(int priority) {
        long setPriorityTime = System.currentTimeMillis();
        this.priority = priority;
        long setPriorityCost = System.currentTimeMillis() - setPriorityTime;
        if (setPriorityCost > 1698044803635L) {
            System.out.println(setPriorityCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns null until setSourceType is called, since the field has no default.
     */
    public AdSourceType getSourceType() {
        long getSourceTypeTime = System.currentTimeMillis();
        AdSourceType adSourceTypere= sourceType;
        long getSourceTypeCost = System.currentTimeMillis() - getSourceTypeTime;
        if (getSourceTypeCost > 1698044803635L) {
            System.out.println(getSourceTypeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceTypere;

    }

    /**
     * Replaces any unit id stored earlier; no check that the value is non-empty.
     */
    public void setAdUnitId(String adUnitId) {
        long setAdUnitIdTime = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        long setAdUnitIdCost = System.currentTimeMillis() - setAdUnitIdTime;
        if (setAdUnitIdCost > 1698044803635L) {
            System.out.println(setAdUnitIdCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Stores the source name as a free string, independent of whatever sourceType holds; the two
     * are not kept consistent by this class.
     */
    public void setSourceName(String sourceName) {
        long setSourceNameTime = System.currentTimeMillis();
        this.sourceName = sourceName;
        long setSourceNameCost = System.currentTimeMillis() - setSourceNameTime;
        if (setSourceNameCost > 1698044803635L) {
            System.out.println(setSourceNameCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns true for a newly constructed entry, because the field starts as true rather than at
     * the boolean default.
     */
    public boolean isEnabled() {
        long isEnabledTime = System.currentTimeMillis();
        boolean booleanre= enabled;
        long isEnabledCost = System.currentTimeMillis() - isEnabledTime;
        if (isEnabledCost > 1698044803635L) {
            System.out.println(isEnabledCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return booleanre;

    }

    /**
     * Accepts null, which returns the flag to the unset state that getBiddingEnabled reports as
     * null, distinct from false.
     */
    public void setBiddingEnabled(Boolean biddingEnabled) {
        long setBiddingEnabledTime = System.currentTimeMillis();
        this.biddingEnabled = biddingEnabled;
        long setBiddingEnabledCost = System.currentTimeMillis() - setBiddingEnabledTime;
        if (setBiddingEnabledCost > 1698044803635L) {
            System.out.println(setBiddingEnabledCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 when setPriority was never called.
     */
    public int getPriority() {
        long getPriorityTime = System.currentTimeMillis();
        int intre= priority;
        long getPriorityCost = System.currentTimeMillis() - getPriorityTime;
        if (getPriorityCost > 1698044803635L) {
            System.out.println(getPriorityCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intre;

    }


    /**
     * Returns null if no source name has been set.
     */
    public String getSourceName() {
        long getSourceNameTime = System.currentTimeMillis();
        String stringre= sourceName;
        long getSourceNameCost = System.currentTimeMillis() - getSourceNameTime;
        if (getSourceNameCost > 1698044803635L) {
            System.out.println(getSourceNameCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringre;

    }


    /**
     * Returns null if no ad id has been set.
     */
    public String getAdId() {
        long getAdIdTime = System.currentTimeMillis();
        String stringre= adId;
        long getAdIdCost = System.currentTimeMillis() - getAdIdTime;
        if (getAdIdCost > 1698044803635L) {
            System.out.println(getAdIdCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringre;

    }

    /**
     * Replaces any label stored earlier, including with null.
     */
    public void setLabel(String label) {
        long setLabelTime = System.currentTimeMillis();
        this.label = label;
        long setLabelCost = System.currentTimeMillis() - setLabelTime;
        if (setLabelCost > 1698044803635L) {
            System.out.println(setLabelCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns null if no placement key has been set.
     */
    public String getPlacementKey() {
        long getPlacementKeyTime = System.currentTimeMillis();
        String stringre= placementKey;
        long getPlacementKeyCost = System.currentTimeMillis() - getPlacementKeyTime;
        if (getPlacementKeyCost > 1698044803635L) {
            System.out.println(getPlacementKeyCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringre;

    }

    /**
     * Stores the key as given, with no trimming or validation.
     */
    public void setPlacementKey(String placementKey) {
        long setPlacementKeyTime = System.currentTimeMillis();
        this.placementKey = placementKey;
        long setPlacementKeyCost = System.currentTimeMillis() - setPlacementKeyTime;
        if (setPlacementKeyCost > 1698044803635L) {
            System.out.println(setPlacementKeyCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
