package com.telmeno.core.contentsdk.base.module;

import unnamed.ContentInfoLoader;
import unnamed.ContentLauncher;

/** 穿山甲内容（视频、资讯）模块 */
public interface CsjContentModule extends ContentModule, ContentLauncher, ContentInfoLoader {
}
