/*
 * Callback that receives one long time value per event.
 */
package unnamed;

public interface TimeEventListener {
  void onTimeEvent(long time);
}
