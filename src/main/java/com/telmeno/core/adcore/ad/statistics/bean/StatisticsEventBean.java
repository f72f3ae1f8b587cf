package com.telmeno.core.adcore.ad.statistics.bean;

public class StatisticsEventBean extends StatisticsBean {
}
