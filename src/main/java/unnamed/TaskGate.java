/*
 * Holds tasks back while stage keys are active and runs them once the last key is released,
 * through a single shared instance. runWhenReady, acquireAsync and releaseAsync hand their work to
 * ThreadUtils2.runOnMain rather than changing the key and task lists directly. A separate ready
 * flag is broadcast to registered listeners each time it is set.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务在其他阶段的 key 全部释放之前排队，释放后依次执行
 */
public class TaskGate {

    private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<>();
    private final List<String> activeKeys = new CopyOnWriteArrayList<>();
    private boolean ready;
    private final List<ResultCallback4<Boolean>> readyListeners = new CopyOnWriteArrayList<>();

    public static TaskGate getInstance() {
        return TaskGateHolder.INSTANCE;
    }

    private TaskGate() {

    }

    public boolean isReady() {
        return ready;
    }

    public void addReadyListener(ResultCallback4<Boolean> listener) {
        if (null != listener) {
            this.readyListeners.add(listener);
        }
    }

    public void removeReadyListener(ResultCallback4<Boolean> listener) {
        if (null != listener) {
            this.readyListeners.remove(listener);
        }
    }

    /**
     * Notifies every listener on each call, even if the value did not change.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        for (ResultCallback4<Boolean> listener : readyListeners) {
            listener.onResult(this.ready);
        }
    }

    public void runWhenReady(String stageKey, Runnable runnable) {
        ThreadUtils2.runOnMain(() -> {
            runOrQueue(stageKey, runnable);
        }, false);

    }

    public void acquireAsync(String stageKey) {
        ThreadUtils2.runOnMain(() -> {
            acquireKey(stageKey);
        }, false);
    }

    public void releaseAsync(String stageKey) {
        ThreadUtils2.runOnMain(() -> {
            releaseKey(stageKey);
        }, false);
    }

    private void releaseKey(String stageKey) {
        activeKeys.remove(stageKey);
        // Queued tasks run in insertion order only when no key remains. A key acquired twice is
        // removed by a single release.
        if (activeKeys.isEmpty()) {
            for (Runnable runnable : pendingTasks) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                runnable.run();
            }
            pendingTasks.clear();
        }
    }

    private void runOrQueue(String stageKey, Runnable runnable) {
        // A task tagged with an active key runs at once. For example, with "A" held,
        // runWhenReady("A", r) runs r, while runWhenReady("B", s) queues s until "A" is released.
        if (activeKeys.isEmpty() || activeKeys.contains(stageKey)) {
            runnable.run();
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stageKey);
            pendingTasks.add(runnable);
        }
    }

    private void acquireKey(String stageKey) {
        // Null and duplicate keys are ignored, so keys are not counted.
        if (stageKey != null && !activeKeys.contains(stageKey)) {
            activeKeys.add(stageKey);
        }
    }

    private static class TaskGateHolder {
        private static final TaskGate INSTANCE = new TaskGate();
    }
}
