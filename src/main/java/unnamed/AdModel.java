/*
 * Read-only contract for a supplier of ad configuration: a long run of text settings, plus a few
 * int, long and Float values, the Application, and default text and count values. It only exposes
 * values; nothing here sets them or says when they may change, so callers fetch each value through
 * its getter when needed. Each getter is independent, so call order does not matter.
 */
package unnamed;

import android.app.Application;

public interface AdModel {
    String getConfigTextA();

    String getConfigTextB();

    String getConfigTextC();

    String getConfigTextD();

    int getConfigIntA();

    String getConfigTextE();

    String getConfigTextF();

    String getConfigTextG();

    String getConfigTextH();

    String getConfigTextI();

    String getConfigTextJ();

    String getConfigTextK();

    String getConfigTextL();

    String getConfigTextM();

    String getConfigTextO();

    String getConfigTextP();

    String getConfigTextQ();

    String getConfigTextBE();

    /**
     * Gives callers the Application, so code holding only an AdModel can reach app-wide services
     * such as SharedPreferences.
     */
    Application getApplicationContext();

    String getConfigTextR();

    String getConfigTextS();

    String getConfigTextT();

    String getConfigTextU();

    String getConfigTextV();

    String getConfigTextW();

    String getConfigTextX();

    String getConfigTextY();

    String getConfigTextZ();

    String getConfigTextAA();

    String getConfigTextAB();

    String getConfigTextAC();

    String getConfigTextAD();

    String getConfigTextAE();

    String getConfigTextAF();

    String getConfigTextAG();

    String getConfigTextAH();

    String getConfigTextAI();

    String getConfigTextAJ();

    String getConfigTextAK();

    String getConfigTextAL();

    int getConfigIntB();

    /**
     * Returns the boxed Float, so an implementation may return null; unboxing it into a float
     * without checking throws NullPointerException.
     */
    Float getValue42();

    String getConfigTextAM();

    String getConfigTextAN();

    String getConfigTextAO();

    String getConfigTextAP();

    String getConfigTextAQ();

    String getConfigTextAR();

    String getConfigTextAS();

    String getConfigTextAT();

    String getConfigTextAU();

    String getConfigTextAV();

    String getConfigTextAW();

    int getConfigIntC();

    /**
     * The only long-typed setting here, which leaves room for values beyond the int range.
     */
    long getConfigLongA();

    String getConfigTextAX();

    String getConfigTextAY();

    String getConfigTextAZ();

    String getConfigTextBA();

    String getConfigTextBB();

    String getConfigTextBC();

    String getConfigTextBD();

    String getDefaultText();

    String getValue64();

    /**
     * Paired with getDefaultText as the fallback values an implementation supplies.
     */
    int getDefaultCount();
}
