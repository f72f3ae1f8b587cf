// Stand-in for the UROI stats SDK's UROIAdEnum: ad network, operation and price-type values.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }

    public enum Operate {
        ad_show,
        ad_click
    }

    public enum UnionType {
        waterfall_target,
        unknown_price
    }
}
