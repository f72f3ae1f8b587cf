package com.telmeno.core.contentsdk.base.scene.integral.reward;

/** 聚享玩展示模块 */
public enum JuXiangWanLabel {
}
