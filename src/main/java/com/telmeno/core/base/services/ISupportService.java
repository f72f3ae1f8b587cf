package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** 支持模块：按场景弹出通用弹窗 */
public interface ISupportService {
    void LaunchGeneralDialog(Context context, int scene, String dialogId, SceneAdPath sceneAdPath);

    /** 未接入支持模块时的空实现 */
    class EmptyService implements ISupportService {
        @Override
        public void LaunchGeneralDialog(Context context, int scene, String dialogId, SceneAdPath sceneAdPath) {
        }
    }
}
