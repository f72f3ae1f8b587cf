/*
 * fastjson wrapper that pairs one ProgressRedpack with one RadarRedpack, each under its own key.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RedpackGroup {

    @JSONField(name = "progressRedpack")
    public ProgressRedpack progressRedpack;

    @JSONField(name = "radarRedpack")
    public RadarRedpack radarRedpack;
}
