package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times one HTTP call: {@link TimerRegistry} marks each OkHttp event of the call on it
 * (the event behind each method is the one {@link EventListenerProvider} reports).
 */
public class CountdownTimer {
    private long duration;
    /**
     * Insertion order is kept. A repeated event keeps its first position but takes the newer time.
     */
    private final Map<String, Long> marks = new LinkedHashMap<>();

    void setDuration(long duration) {
        this.duration = duration;
    }

    private void mark(String event) {
        // elapsedRealtime is monotonic and ignores wall-clock changes, so differences between
        // marks are true durations.
        marks.put(event, SystemClock.elapsedRealtime());
    }

    void start() { mark("callStart"); }

    void extend() { mark("callEnd"); }

    void lap() { mark("callFailed"); }

    void rewind() { mark("dnsStart"); }

    void flush() { mark("dnsEnd"); }

    void refresh() { mark("connectStart"); }

    void remove() { mark("secureConnectStart"); }

    void clear() { mark("secureConnectEnd"); }

    void cancel() { mark("connectEnd"); }

    void finish() { mark("requestHeadersStart"); }

    void skip() { mark("requestHeadersEnd"); }

    void reset() { mark("requestBodyStart"); }

    void stop() { mark("requestBodyEnd"); }

    void pause() { mark("responseHeadersStart"); }

    void fastForward() { mark("responseHeadersEnd"); }

    void resume() { mark("responseBodyEnd"); }

    void markBodyStart() { mark("responseBodyStart"); }

    void tick() { mark("tick"); }
}
