/*
 * Plain fastjson data holder in which each JSONField names the JSON key its public field maps to.
 * The nested ProgressCondition carries the circle counters along with a list of per-circle award
 * amounts.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class ProgressRedpack {

    @JSONField(name = "activityId")
    public int activityId;

    @JSONField(name = "activityName")
    public String activityName;

    @JSONField(name = "activityType")
    public int activityType;

    @JSONField(name = "achieveCondition")
    public ProgressCondition achieveCondition;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "awardType")
    public int awardType;

    @JSONField(name = "awardNumber")
    public double awardNumber; // 奖励数额

    @JSONField(name = "addTimes")
    public int addTimes;

    @JSONField(name = "dayTimes")
    public int dayTimes;


    @JSONField(name = "doubleStatus")
    public int doubleStatus;

    public static class ProgressCondition {
        @JSONField(name = "requireCircles")
        public int requireCircles;

        @JSONField(name = "currCircle")
        public int currCircle; // 当前进度

        @JSONField(name = "circleTime")
        public int circleTime;

        /**
         * Starts as an empty list, so it stays non-null unless the parsed JSON sets it.
         */
        @JSONField(name = "circleAward")
        public List<Double> circleAward = new ArrayList<>();
    }
}
