/*
 * fastjson data holder for a user's level, experience, balances, movie tickets, task lists and
 * grouping values, with nested entries typed by UserInfo's inner classes. Fields without a
 * JSONField annotation, such as nickname and mobile, are still public and bind under their own
 * field names.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaProgress;

import java.util.List;

public class UserProfile {

    public String nickname;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "awardExp")
    public long awardExp;

    @JSONField(name = "balance")
    public double balance;

    @JSONField(name = "totalBalance")
    public double totalBalance;

    @JSONField(name = "awardBalance")
    public double awardBalance;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;

    @JSONField(name = "everydayTasks")
    public List<UserInfo.DailyTask> everydayTasks;

    @JSONField(name = "viewDramaDetails")
    public List<UserInfo.ViewDrama> viewDramaDetails;

    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> currUnlockEpisodes;

    @JSONField(name = "userStatisticalData")
    public UserInfo.UserStatistics userStatisticalData;

    public String mobile;

    public boolean hasSigned;

    public boolean isLoggedIn;

    public int watchCount;

    public boolean hasNewTask;

    /**
     * Holds a DramaProgress object directly rather than a list or a plain number.
     */
    public DramaProgress dataCenter;

    public int withdrawRedPocket;

    // 展示类型：0 普通用户
    @JSONField(name = "showType")
    public int showType;

    // 用户分组：2 分等级用户
    @JSONField(name = "backupGroup")
    public int backupGroup;
}
