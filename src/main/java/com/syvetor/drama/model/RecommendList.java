/*
 * fastjson holder for two lists of strings, each bound to the JSON key named in its annotation.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendList {
    @JSONField(name = "allSeeList")
    public List<String> allSeeList;
    @JSONField(name = "guessYouLikeList")
    public List<String> guessYouLikeList;
}
