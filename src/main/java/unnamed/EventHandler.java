/*
 * Callback interface for receiving an Event; implementers supply onEvent.
 */
package unnamed;

public interface EventHandler {
    void onEvent(Event event);
}
