package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 统计实体的基类：子类的字段按 AnnotatedFieldFilter 的规则序列化上报
 */
public class StatisticsBean {
}
