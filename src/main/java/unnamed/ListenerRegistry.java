/*
 * Process-wide static registry holding a set of unnamed event handlers and a name-to-handler map,
 * both thread-safe collections. dispatch delivers an event only to the unnamed set; named handlers
 * are reached through getNamed or namedListenerIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {
    /**
     * A copy-on-write set ignores a handler added twice and lets dispatch iterate a snapshot while
     * other threads register.
     */
    private static final CopyOnWriteArraySet<EventHandler> listeners = new CopyOnWriteArraySet<>();
    private static final Map<String, EventHandler> namedListeners = new ConcurrentHashMap<>();

    public static void register(EventHandler listener) { listeners.add(listener); }

    /**
     * ConcurrentHashMap throws NullPointerException for a null name or handler, and an existing
     * name is overwritten.
     */
    public static void putNamed(String name, EventHandler listener) { namedListeners.put(name, listener); }

    /**
     * Null or empty names return null before the map is touched, since ConcurrentHashMap.get
     * throws on a null key.
     */
    public static EventHandler getNamed(String name) { return isValidKey(name) ? namedListeners.get(name) : null; }

    private static boolean isValidKey(String key) { return key != null && key.length() > 0; }

    public static boolean isEmpty() { return listeners.isEmpty() && namedListeners.isEmpty(); }

    public static void dispatch(Event e) {
        if (e == null) { return; }
        if (listeners.isEmpty()) { return; }
        Iterator<EventHandler> it = listenerIterator();
        while (it.hasNext()) { it.next().onEvent(e); }
    }

    public static Iterator<EventHandler> listenerIterator() { return listeners.iterator(); }

    public static Iterator<EventHandler> namedListenerIterator() { return namedListeners.values().iterator(); }
}
