/*
 * Picks one implementation once, when the class loads, by comparing the device SDK level with
 * Jelly Bean. Both static helpers route through that implementation, so callers never check the
 * API level themselves. On newer devices, setting a background tries the newer setter and drops to
 * the older one if anything is thrown. On older devices, total memory always reads as 0.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class BackgroundCompat {

  private static DefaultImpl IMPL;

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      IMPL = new Api16Impl();
    } else {
      IMPL = new DefaultImpl();
    }
  }

  @TargetApi(16)
  private static class Api16Impl extends DefaultImpl {
    @Override
    public void setBackground(View view, Drawable background) {
      try {
        view.setBackground(background);
      } catch (Throwable throwable) {
        view.setBackgroundDrawable(background);
      }
    }

    @Override
    public long getTotalMemory(ActivityManager.MemoryInfo info) {
      return info.totalMem;
    }
  }

  private static class DefaultImpl {
    public void setBackground(View view, Drawable background) {
      view.setBackgroundDrawable(background);
    }

    public long getTotalMemory(ActivityManager.MemoryInfo info) {
      return 0L;
    }
  }

  public static void setBackground(View view, Drawable background) {
    IMPL.setBackground(view, background);
  }

  public static long getTotalMemory(ActivityManager.MemoryInfo info) {
    return IMPL.getTotalMemory(info);
  }
}
