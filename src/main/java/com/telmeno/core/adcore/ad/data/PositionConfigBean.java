package com.telmeno.core.adcore.ad.data;

import java.util.List;

import lombok.Data;

/**
 * 广告位配置：广告位信息、策略与按优先级排列的代码位（adConfig）
 */
@Data
public class PositionConfigBean {
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vadPosName;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private List<PositionConfigItem> adConfig;

    /** 一个代码位 */
    @Data
    public static class PositionConfigItem {
        private String adPlatform;
        private String adId;
        /** 代码位类型，AdLoaderFactory 按它选平台加载器 */
        private int adType;
        private int adPositionType;
        /** 模板广告的样式 */
        private int adStyle;
        /** 开屏结束时缩成小窗（点睛） */
        private boolean useIcon;
        /**
         * AdLoader copies adId, adType, adStyle, ecpm and priorityS from this item when it is
         * built.
         */
        private int priorityS;
        private double ecpm;
    }
}
