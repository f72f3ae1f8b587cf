/*
 * Wraps another event filter, forwarding each filter call to it and timing that call with the wall
 * clock. When no delegate is given, every event gets false without any call being made.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

class DelegatingEventFilter implements com.telmeno.core.statistics.support.EventFilter {

    private final com.telmeno.core.statistics.support.EventFilter delegate;

    DelegatingEventFilter(com.telmeno.core.statistics.support.EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String eventName, JSONObject eventContent) {
        long startTime = System.currentTimeMillis();
        // Short-circuits on a null delegate, so a wrapper built with null answers false for every
        // event.
        boolean result = delegate != null && delegate.filter(eventName, eventContent);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime-startTime;
        // Prints the elapsed milliseconds only when they exceed the fixed threshold; below it, the
        // timing has no visible effect.
        if (totalTime > 1698044804186L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
