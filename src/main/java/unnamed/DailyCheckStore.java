/*
 * Remembers whether something was done on the current calendar day, using one SharedPreferences
 * entry on the Application that AdConfigManager holds. recordToday stores the current time, and
 * wasRecordedToday compares the stored time with now by year, month and day. Both methods need the
 * same preference file and key, and both do nothing, or answer false, while no Application is
 * available. Each also runs the same elapsed-time print check used elsewhere.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.util.Calendar;

public class DailyCheckStore {
  /**
   * Preference file name and key, decoded once when the class loads; both methods must use the
   * same pair, or the reader never finds what the writer stored.
   */
  private static final String prefsName = StringDecoder.decode(new byte[]{},new byte[]{}),
                              lastRecordedKey = StringDecoder.decode(new byte[]{},new byte[]{});

  public static void recordToday() {
      long currentTimeMillis = System.currentTimeMillis();
      // Without an Application nothing is written and no error is raised, so a later
      // wasRecordedToday still returns false.
      if (AdConfigManager.getApplication() != null) {
          // Calendar.getInstance() starts at the current time, so this is the current epoch
          // milliseconds.
          long dateTime = Calendar.getInstance().getTimeInMillis();
          SharedPreferences preferences = AdConfigManager.getApplication()
                  .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
          // apply() updates the in-memory preferences at once and writes to disk in the
          // background, so a wasRecordedToday call right after already sees the new value.
          preferences.edit().putLong(lastRecordedKey, dateTime).apply();
      }
      long result = System.currentTimeMillis() - currentTimeMillis;
      if (result > 1698044803898L) {
          System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
      }
  }

  public static boolean wasRecordedToday() {
      long currentTimeMillis = System.currentTimeMillis();
      Application application = AdConfigManager.getApplication();
      if (application == null) {
          long result = System.currentTimeMillis() - currentTimeMillis;
          if (result > 1698044803898L) {
              System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
          }
          // No Application means the day cannot be checked, so it is reported as not recorded.
          return false;
      }
      long last = AdConfigManager.getApplication()
              .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
              .getLong(lastRecordedKey, 0);
      // 0 is the default passed to getLong, so a missing key counts as never recorded.
      if (last == 0) {
          long result = System.currentTimeMillis() - currentTimeMillis;
          if (result > 1698044803898L) {
              System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
          }
          return false;
      }

      Calendar targetCalender = Calendar.getInstance();
      targetCalender.setTimeInMillis(last);
      Calendar nowCalender = Calendar.getInstance();

      // Compares year, month and day of month in the device's default time zone rather than a
      // 24-hour window: a value stored at 23:59 and checked at 00:01 the next day gives DATE
      // values that differ, so the result is false.
      boolean result = nowCalender.get(Calendar.YEAR) == targetCalender.get(Calendar.YEAR)
              && nowCalender.get(Calendar.MONTH) == targetCalender.get(Calendar.MONTH)
              && nowCalender.get(Calendar.DATE) == targetCalender.get(Calendar.DATE);
      long result2 = System.currentTimeMillis() - currentTimeMillis;
      if (result2 > 1698044803898L) {
          System.out.println(result2 + StringDecoder.decode(new byte[]{},new byte[]{}));
      }
      return result;
  }
}
