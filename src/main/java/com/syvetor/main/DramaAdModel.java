package com.syvetor.main;

import android.app.Application;

import com.syvetor.basis.utils.AppContext;

import unnamed.AdModel;

/**
 * 应用的构建配置（渠道、各广告平台的标识），由 Application 交给 SharedAdHolder。
 * 首次提交未带这些取值：字符串按隐藏字符串的结果为空，数值为 0。
 */
public class DramaAdModel implements AdModel {
    /**
     * Every getter returns a constant, so changing any value needs a rebuild. The strings are
     * never null.
     */
    @Override public String getConfigTextA() { return ""; }
    @Override public String getConfigTextB() { return ""; }
    @Override public String getConfigTextC() { return ""; }
    @Override public String getConfigTextD() { return ""; }
    @Override public int getConfigIntA() { return 0; }
    @Override public String getConfigTextE() { return ""; }
    @Override public String getConfigTextF() { return ""; }
    @Override public String getConfigTextG() { return ""; }
    @Override public String getConfigTextH() { return ""; }
    @Override public String getConfigTextI() { return ""; }
    @Override public String getConfigTextJ() { return ""; }
    @Override public String getConfigTextK() { return ""; }
    @Override public String getConfigTextL() { return ""; }
    @Override public String getConfigTextM() { return ""; }
    @Override public String getConfigTextO() { return ""; }
    @Override public String getConfigTextP() { return ""; }
    @Override public String getConfigTextQ() { return ""; }
    @Override public String getConfigTextBE() { return ""; }
    /**
     * The only value read at call time. DramaApplication calls AppContext.init before registering
     * this model, so the Application is set by then.
     */
    @Override public Application getApplicationContext() { return AppContext.getApplication(); }
    @Override public String getConfigTextR() { return ""; }
    @Override public String getConfigTextS() { return ""; }
    @Override public String getConfigTextT() { return ""; }
    @Override public String getConfigTextU() { return ""; }
    @Override public String getConfigTextV() { return ""; }
    @Override public String getConfigTextW() { return ""; }
    @Override public String getConfigTextX() { return ""; }
    @Override public String getConfigTextY() { return ""; }
    @Override public String getConfigTextZ() { return ""; }
    @Override public String getConfigTextAA() { return ""; }
    @Override public String getConfigTextAB() { return ""; }
    @Override public String getConfigTextAC() { return ""; }
    @Override public String getConfigTextAD() { return ""; }
    @Override public String getConfigTextAE() { return ""; }
    @Override public String getConfigTextAF() { return ""; }
    @Override public String getConfigTextAG() { return ""; }
    @Override public String getConfigTextAH() { return ""; }
    @Override public String getConfigTextAI() { return ""; }
    @Override public String getConfigTextAJ() { return ""; }
    @Override public String getConfigTextAK() { return ""; }
    @Override public String getConfigTextAL() { return ""; }
    @Override public int getConfigIntB() { return 0; }
    /**
     * A boxed Float, unlike the other numeric getters. It returns 0f and never null.
     */
    @Override public Float getValue42() { return 0f; }
    @Override public String getConfigTextAM() { return ""; }
    @Override public String getConfigTextAN() { return ""; }
    @Override public String getConfigTextAO() { return ""; }
    @Override public String getConfigTextAP() { return ""; }
    @Override public String getConfigTextAQ() { return ""; }
    @Override public String getConfigTextAR() { return ""; }
    @Override public String getConfigTextAS() { return ""; }
    @Override public String getConfigTextAT() { return ""; }
    @Override public String getConfigTextAU() { return ""; }
    @Override public String getConfigTextAV() { return ""; }
    @Override public String getConfigTextAW() { return ""; }
    @Override public int getConfigIntC() { return 0; }
    /**
     * The only long value; returns 0L.
     */
    @Override public long getConfigLongA() { return 0L; }
    @Override public String getConfigTextAX() { return ""; }
    @Override public String getConfigTextAY() { return ""; }
    @Override public String getConfigTextAZ() { return ""; }
    @Override public String getConfigTextBA() { return ""; }
    @Override public String getConfigTextBB() { return ""; }
    @Override public String getConfigTextBC() { return ""; }
    @Override public String getConfigTextBD() { return ""; }
    /**
     * The three getters below also return fixed values: an empty string and 0.
     */
    @Override public String getDefaultText() { return ""; }
    @Override public String getValue64() { return ""; }
    @Override public int getDefaultCount() { return 0; }
}
