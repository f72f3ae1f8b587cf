/*
 * Decides whether the install counts as a nature channel and reports the answer through a
 * callback. A shared static flag takes priority; it is filled from preferences or by another
 * thread. The bean's own field is the fallback. judge calls loadNatureChannel first, so the flag
 * has a chance to be set before it is read.
 */
package unnamed;

import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.basis.utils.LogUtils;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

public class NatureChecker implements NatureJudgeCallback {
    /**
     * Null means not yet known; the value is shared by all instances.
     */
    public static Boolean cachedNatureFlag = null;

  public void loadNatureChannel() {
    // When the config is not ready, this branch only polls and never assigns the flag itself, so
    // the flag stays null unless something else sets it within about one second.
    if (!AppConfig.getInstance().isReady()) {
      // Waits up to 20 times 50 ms for the flag to be set
      for (int i = 0; cachedNatureFlag == null; i++) {
        if (i >= 20) {
          break;
        }

        try {
          LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
          Thread.sleep(50);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }

    } else {

      // Read from preferences only once; later calls reuse the cached value, which is false when
      // the key is absent.
      if (cachedNatureFlag == null)
        cachedNatureFlag = PrefsHelper.getInstance(AppContext.getContext())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
      LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNatureFlag);
    }

  }


    @Override
    public void judge(PrejudgeNatureBean bean, final BoolCallback natureCallback) {

        loadNatureChannel();

        // Null-safe unboxing: only an explicit true short-circuits the check.
        if (cachedNatureFlag != null && cachedNatureFlag) {
            LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            natureCallback.onResult(true);
            return;
        }

        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNatureChannel);

        // Reached when the flag is null or false, so the bean decides.
        natureCallback.onResult(bean.isNatureChannel);

    }
}
