package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {
    private static final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private static final Map<String, Listener> namedListeners = new ConcurrentHashMap<>();

    public static void register(Listener listener) { listeners.add(listener); }

    public static void putNamed(String name, Listener listener) { namedListeners.put(name, listener); }

    public static Listener getNamed(String name) { return isValidKey(name) ? namedListeners.get(name) : null; }

    private static boolean isValidKey(String key) { return key != null && key.length() > 0; }

    public static boolean isEmpty() { return listeners.isEmpty() && namedListeners.isEmpty(); }

    public static void dispatch(Event e) {
        if (e == null) { return; }
        if (listeners.isEmpty()) { return; }
        Iterator<Listener> it = listenerIterator();
        while (it.hasNext()) { it.next().onEvent(e); }
    }

    public static Iterator<Listener> listenerIterator() { return listeners.iterator(); }

    public static Iterator<Listener> namedListenerIterator() { return namedListeners.values().iterator(); }
}
