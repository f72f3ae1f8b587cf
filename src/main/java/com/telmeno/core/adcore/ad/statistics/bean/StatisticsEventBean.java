package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 以 JSON 整体上报的统计事件
 */
public class StatisticsEventBean extends StatisticsBean {
}
