/*
 * Sends runnables either to the main thread, through a lazily made main-looper Handler, or to a
 * lazily made and started HandlerPool; TaskExecutor2 offers a third pool. Both lazy setups are
 * synchronized, so concurrent first calls create only one of each. Null runnables are ignored
 * everywhere except runOnPool, which passes its argument on as given.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils2 {

   private static Handler mainHandler;
   private static HandlerPool executor;

   public static void runInBackground( final Runnable runnable) {
      runOnExecutor(runnable, true);
   }

   public static void runOnExecutor(final Runnable runnable, boolean isSync) {
      if (runnable == null) return;
      ensureExecutor();
      executor.postRunnable(runnable, isSync);
   }

   private static synchronized void ensureExecutor() {
      if (executor == null) {
         executor = new HandlerPool();
         executor.start();
      }
   }

   public static void runOnPool(final Runnable runnable) {
      TaskExecutor2.getInstance().execute(runnable);
   }

   /**
    * Asks the pool to cancel the runnable; nothing is posted here.
    */
   public static synchronized void enqueue(Runnable runnable) {
      if (runnable == null) return;
      ensureExecutor();
      executor.cancel(runnable);
   }

   public static void postToMain(Runnable runnable) {
      runOnMain(runnable, true);
   }

   /**
    * Runs inline only when already on the main thread and force is false; otherwise it posts.
    * postToMain passes true, so it always defers.
    */
   public static void runOnMain(final Runnable r, boolean force) {
      if(r == null) return;
      ensureHandler();
      if(Looper.myLooper() == Looper.getMainLooper()&&!force){
         r.run();
      }else {
         mainHandler.post(r);
      }
   }

   public static void executeDelayed(Runnable r, long delayMillis) {
      if (r == null) return;
      ensureExecutor();
      executor.postDelayed(r, delayMillis);
   }

   public static void postDelayed(Runnable r, long delayMillis) {
      if (r == null) return;
      ensureHandler();
      mainHandler.postDelayed(r, delayMillis);
   }

   public static void removeCallbacks(Runnable r) {
      if (r == null) return;
      ensureHandler();
      mainHandler.removeCallbacks(r);
   }

   private static synchronized void ensureHandler() {
      if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
   }
}
