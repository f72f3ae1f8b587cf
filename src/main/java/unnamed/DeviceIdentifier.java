/*
 * Resolves a device identifier through FMAgent and hands it to waiting callbacks. initialize
 * registers an FMCallback that records primaryDeviceId, and runs a background task that calls init
 * and then a synchronous onEvent, which records fallbackDeviceId; both paths go through
 * dispatchResult, which delivers on the main thread. requestDeviceId first tries those recorded
 * ids, then a CacheStore copy younger than seven days. Failing that, when a stored delay is set,
 * it queues the callback and answers after that delay with whatever id is available then. The
 * resolved flag, cachedDeviceId and the callbacks list are static state shared by all these paths,
 * and most methods time themselves and print when the elapsed time exceeds DURATION_THRESHOLD_MS.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdentifier {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Reset by initialize; every duration passed to ResolveReporter is measured from this
     * elapsedRealtime value, so it keeps counting across deep sleep.
     */
    public static long startElapsedMillis = SystemClock.elapsedRealtime();
    private static final long DURATION_THRESHOLD_MS = 1698044803972L;

    public interface DeviceIdCallback {
        void onDeviceIdReady(String deviceId);
    }

    /**
     * Copy-on-write, so the main thread can iterate while requestDeviceId adds from another thread
     * without a ConcurrentModificationException; it is cleared after each delivery.
     */
    private static final List<DeviceIdCallback> callbacks = new CopyOnWriteArrayList<>();
    private static String cachedDeviceId;
    /**
     * Cleared at the start of every requestDeviceId call and set once a result is handed out; both
     * dispatchResult and the delayed task in requestDeviceId skip delivery while it is true.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    // Set once the first dispatch has been reported.
    private static final AtomicBoolean fallbackDone = new AtomicBoolean(false);

    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_PRIMARY = 0;
    public static final int SOURCE_SDK = 1;
    /**
     * Written by the FMCallback and preferred over fallbackDeviceId in getAvailableDeviceId; the
     * Integer is the SOURCE_ code later passed to ResolveReporter.
     */
    public static Pair<String, Integer> primaryDeviceId;
    public static Pair<String, Integer> fallbackDeviceId;

    /**
     * Work runs in a main-thread post. An id arriving before any callback is queued, or arriving
     * empty, is not delivered here, though it stays recorded in the Pair fields for
     * getAvailableDeviceId.
     */
    private static void dispatchResult(String id, int sourceCode, long startTime) {
        long t = System.currentTimeMillis();
        ThreadUtils3.postToMain(() -> {
            long t2 = System.currentTimeMillis();
            if (!TextUtils.isEmpty(id)
                    && callbacks.size() > 0
                    && !resolved.get()) {
                // Set before the loop so the delayed task queued by requestDeviceId sees the
                // result as delivered and does not notify the same callbacks again.
                resolved.set(true);
                cachedDeviceId = id;
                for (DeviceIdCallback cb : callbacks) {
                    cb.onDeviceIdReady(id);
                }
                // Clearing after the loop means each queued callback is called once, and a second
                // source arriving later finds an empty list and skips delivery.
                callbacks.clear();
                ResolveReporter.reportResolved(!TextUtils.isEmpty(id),
                        SOURCE_NONE,
                        SystemClock.elapsedRealtime() - startTime);
                AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCode);
            }

            // fallbackDone is never cleared in this class, so reportDispatch runs once per
            // process, for whichever source reaches the main thread first, even if its id was
            // empty.
            if (fallbackDone.get()) {
                long el2 = System.currentTimeMillis() - t2;
                if (el2 > DURATION_THRESHOLD_MS) {
                    System.out.println(el2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            fallbackDone.set(true);
            ResolveReporter.reportDispatch(false,
                    SystemClock.elapsedRealtime() - startTime,
                    sourceCode);

            long el2 = System.currentTimeMillis() - t2;
            if (el2 > DURATION_THRESHOLD_MS) {
                System.out.println(el2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns right away; the FMAgent init and the synchronous onEvent run on a background task,
     * and results come in through FMCallback and dispatchResult.
     */
    public static void initialize(Context context) {
        long t = System.currentTimeMillis();
        AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startElapsedMillis = SystemClock.elapsedRealtime();

        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String id) {
                        long t2 = System.currentTimeMillis();
                        AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (SystemClock.elapsedRealtime() - startElapsedMillis)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                        // Recorded before dispatching, so a later requestDeviceId can still use
                        // this id through getAvailableDeviceId even when no callback was waiting.
                        primaryDeviceId = new Pair<>(id, SOURCE_PRIMARY);
                        dispatchResult(id, SOURCE_PRIMARY, startElapsedMillis);
                        // Only non-empty ids are stored with their write time; requestDeviceId
                        // later accepts this copy only while it is under seven days old.
                        if (!TextUtils.isEmpty(id)) {
                            CacheStore.writeStringWithTime(id);
                        }
                        BlackPkgNetController controller = new BlackPkgNetController(context);
                        controller.requestBlackPkg(id, null, null);

                        long el = System.currentTimeMillis() - t2;
                        // Compares against the threshold minus one, so an elapsed time exactly
                        // equal to the threshold also prints here, unlike the other checks.
                        if (el > DURATION_THRESHOLD_MS - 1) {
                            System.out.println(el + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build();

        ThreadUtils3.executeTask(() -> {
            long t2 = System.currentTimeMillis();
            // An init failure is only logged; onEvent is still called afterwards, and its result
            // is recorded and dispatched the same way.
            try {
                FMAgent.init(context, option);
            } catch (Exception e) {
                AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            // This id may be empty; dispatchResult then delivers nothing but still counts as the
            // first dispatch if it gets there first.
            String id = FMAgent.onEvent(context);
            AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (SystemClock.elapsedRealtime() - startElapsedMillis)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            fallbackDeviceId = new Pair<>(id, SOURCE_SDK);
            dispatchResult(id, SOURCE_SDK, startElapsedMillis);
            long el2 = System.currentTimeMillis() - t2;
            if (el2 > DURATION_THRESHOLD_MS) {
                System.out.println(el2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until some path delivers an id; after the wait path it can be an empty string.
     */
    public static String getDeviceId() {
        long t = System.currentTimeMillis();
        String r = cachedDeviceId;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static boolean isResolved() {
        long t = System.currentTimeMillis();
        boolean r = resolved.get();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static void requestDeviceId(DeviceIdCallback callback) {
        long t = System.currentTimeMillis();
        AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Clearing first means a new request can be answered even after an earlier one was
        // resolved.
        resolved.set(false);
        // A null callback marks the request resolved, which also makes a pending delayed task and
        // dispatchResult skip any callbacks already queued.
        if (callback == null) {
            resolved.set(true);
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > DURATION_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String cached = getAvailableDeviceId();
        if (TextUtils.isEmpty(cached)) {
            long savedTime = CacheStore.readTimestamp();
            // Seven days is 604,800,000 ms, which fits in int. For example, a copy saved three
            // days ago gives 259,200,000, which is below the limit, so the stored string is used.
            if (System.currentTimeMillis() - savedTime < 7 * 24 * 60 * 60 * 1000) {
                cached = CacheStore.readString();
                AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cached);
            } else {
                AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // ts is the value stored by saveTimestamp and serves as the wait in milliseconds; when it
        // is 0, an empty id is answered at once instead of waiting.
        long ts = CacheStore.readLong();
        AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ts);
        if (TextUtils.isEmpty(cached) && ts != 0) {
            callbacks.add(callback);
            // After ts ms on a background thread, the task delivers only if nothing resolved
            // meanwhile and a callback is still queued, then hops to the main thread to notify.
            ThreadUtils3.postBackgroundDelayed(() -> {
                long t2 = System.currentTimeMillis();
                if (!resolved.get() && callbacks.size() >= 1) {
                    ThreadUtils3.postToMain(() -> {
                        long t3 = System.currentTimeMillis();
                        resolved.set(true);
                        // Takes whatever id is recorded by now, which can be an empty string, so
                        // waiting callbacks always get an answer after the delay.
                        String id = getAvailableDeviceId();
                        cachedDeviceId = id;
                        for (DeviceIdCallback cb : callbacks) {
                            cb.onDeviceIdReady(id);
                        }
                        AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + callbacks.size());
                        callbacks.clear();

                        ResolveReporter.reportResolved(!TextUtils.isEmpty(id),
                                SOURCE_NONE,
                                SystemClock.elapsedRealtime() - startElapsedMillis);


                        long elapsed = System.currentTimeMillis() - t3;
                        if (elapsed > DURATION_THRESHOLD_MS) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });

                    long elapsed = System.currentTimeMillis() - t2;
                    if (elapsed > DURATION_THRESHOLD_MS) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                long elapsed = System.currentTimeMillis() - t2;
                if (elapsed > DURATION_THRESHOLD_MS) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, ts);
        } else {
            // Immediate path: the callback runs on the caller's thread, not the main thread, and
            // may receive an empty string.
            resolved.set(true);
            cachedDeviceId = cached;
            callback.onDeviceIdReady(cached);

            ResolveReporter.reportResolved(!TextUtils.isEmpty(cached),
                    SOURCE_NONE,
                    SystemClock.elapsedRealtime() - startElapsedMillis);

            AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cached);
        }

        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value written here is read back by requestDeviceId as the delay before answering queued
     * callbacks.
     */
    public static void saveTimestamp(long ts) {
        long t = System.currentTimeMillis();
        AppLogger.infoQuiet(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ts);
        CacheStore.writeLong(ts);

        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers the FMCallback id over the onEvent result, reports each hit with its source code,
     * and returns an empty string, not null, when neither is recorded.
     */
    private static String getAvailableDeviceId() {
        long t = System.currentTimeMillis();
        if (primaryDeviceId != null) {
            ResolveReporter.reportResolved(true,
                    primaryDeviceId.second,
                    SystemClock.elapsedRealtime() - startElapsedMillis);
            String r = primaryDeviceId.first;
            long elapsed = System.currentTimeMillis() - t;
            if (elapsed > DURATION_THRESHOLD_MS) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        if (fallbackDeviceId != null) {
            ResolveReporter.reportResolved(true,
                    fallbackDeviceId.second,
                    SystemClock.elapsedRealtime() - startElapsedMillis);
            String r = fallbackDeviceId.first;
            long e = System.currentTimeMillis() - t;
            if (e > DURATION_THRESHOLD_MS) {
                System.out.println(e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r;
        }
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > DURATION_THRESHOLD_MS) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }
}
