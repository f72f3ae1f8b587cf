/*
 * Listener type that joins the LoadCallback2 and ResultCallback2 contracts and declares no members
 * of its own.
 */
package unnamed;

public interface CombinedListener extends LoadCallback2, ResultCallback2 {
}
