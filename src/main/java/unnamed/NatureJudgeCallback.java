/*
 * Judges a PrejudgeNatureBean and delivers the boolean outcome through a separate callback.
 */
package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public interface NatureJudgeCallback {

    void judge(PrejudgeNatureBean bean, BoolCallback boolCallback);

    interface BoolCallback {
        void onResult(boolean result);
    }
}
