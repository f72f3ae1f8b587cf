/*
 * fastjson data holder with the same activity fields as ProgressRedpack but without any award
 * fields.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RadarRedpack {

    @JSONField(name = "activityId")
    public int activityId;

    @JSONField(name = "activityName")
    public String activityName;

    @JSONField(name = "activityType")
    public int activityType;

    @JSONField(name = "achieveCondition")
    public AchieveCondition achieveCondition;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "addTimes")
    public int addTimes;

    @JSONField(name = "dayTimes")
    public int dayTimes;

    /**
     * Carries the same circle counters as ProgressCondition, but with no per-circle award list.
     */
    public static class AchieveCondition {
        @JSONField(name = "requireCircles")
        public int requireCircles;

        @JSONField(name = "currCircle")
        public int currCircle;

        @JSONField(name = "circleTime")
        public int circleTime;


    }
}
