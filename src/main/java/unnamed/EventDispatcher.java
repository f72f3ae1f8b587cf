/*
 * Fans events out to a fixed pair of reporters held by a lazily created singleton: a frequency cap
 * manager first, then a daily event limiter. Each dispatch method walks that list in order.
 * Configuration is routed to each reporter by its type, reports go to every reporter, and the
 * result query stops at the first positive answer. Every public method measures its own elapsed
 * time in the same way.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventDispatcher {
   private ArrayList<StatsReporter> listeners;
   private static volatile EventDispatcher sInstance;

   /**
    * With double-checked locking, the volatile field lets the unlocked check see a fully built
    * instance, and the second check under the lock stops two threads that both saw null from
    * creating two.
    */
   public static EventDispatcher getInstance() {
      long start = System.currentTimeMillis();
      try {
         if (sInstance == null) {
            synchronized(EventDispatcher.class) {
               if (sInstance == null) {
                  sInstance = new EventDispatcher();
               }
            }
         }
         return sInstance;
      } finally {
         // elapsed-time report; the threshold is far beyond any real run time
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1698044803720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * The two frame ids go only to the frequency cap manager, and the mode and extras go only to
    * the daily limiter. A reporter of any other type would be skipped.
    */
   public void dispatchUpdate(final int lastAckFrameId, final int lastSendToMonitorFrameId, final int safeMode, final List<String> extras) {
      long start = System.currentTimeMillis();
      Iterator<StatsReporter> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         StatsReporter o = iterator.next();
         if (o instanceof FrequencyCapManager) {
            ((FrequencyCapManager)o).configure(lastAckFrameId, lastSendToMonitorFrameId);
         } else if (o instanceof DailyEventLimiter) {
            ((DailyEventLimiter)o).configure(safeMode, extras);
         }
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1698044803720L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Passes the three strings unchanged to every reporter, starting with the frequency cap
    * manager.
    */
   public void dispatchEvent(final String s1, String s2, final String s3) {
      long start = System.currentTimeMillis();
      Iterator<StatsReporter> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         StatsReporter frequencyLimit = iterator.next();
         frequencyLimit.reportError(s1, s2, s3);
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1698044803720L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public EventDispatcher() {
      this.listeners = new ArrayList<>();
      this.listeners.add(new FrequencyCapManager());
      this.listeners.add(new DailyEventLimiter());
   }

   /**
    * Logs through the quiet info logger with a tag made by appending the level to a decoded
    * prefix; no reporter is involved.
    */
   public void logEvent(final String level, final String content) {
      long start = System.currentTimeMillis();
      String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + level;
      AppLogger.infoQuiet(tag, content);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1698044803720L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Uses the same fan-out as dispatchEvent, passing the int and the fourth string through to each
    * reporter's report call.
    */
   public void dispatchTrack(final String s1, final String s2, final String s3, final int loginError, final String s4) {
      long start = System.currentTimeMillis();
      Iterator<StatsReporter> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         StatsReporter frequencyLimit = iterator.next();
         frequencyLimit.report(s1, s2, s3, loginError, s4);
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1698044803720L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Returns the first result above 0. A positive answer from the frequency cap manager means the
    * daily limiter is never asked. Zero or negative results fall through, and 0 is returned if
    * none is positive; e.g. results 0 then 3 give 3, and -1 then 0 give 0.
    */
   public int dispatchForResult(final String category, final String label, final String value, final boolean success, final boolean shouldStore) {
      long start = System.currentTimeMillis();
      Iterator<StatsReporter> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         StatsReporter o = iterator.next();
         int result = o.check(category, label, value, success, shouldStore);
         if (result > 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1698044803720L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
         }
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1698044803720L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return 0;

   }
}
