/*
 * Holds a user's balances, level, experience and one award result as public fields. Fastjson maps
 * the annotated fields to the named JSON keys. The unannotated showBalance, awardName, awardRecord
 * and userGroup fall back to their field names.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaProgress;

public class UserAsset {

    @JSONField(name = "totalBalance")
    public double totalBalance;

    @JSONField(name = "balance")
    public double balance;

    public String showBalance;

    @JSONField(name = "userLevel")
    public int userLevel;

    @JSONField(name = "userExp")
    public long userExp;

    @JSONField(name = "awardBalance")
    public double awardBalance;

    @JSONField(name = "awardExp")
    public long awardExp;

    public String awardName;

    public DramaProgress awardRecord;

    public int userGroup;

    @JSONField(name = "withdrawRedPocket")
    public int withdrawRedPocket;
}
