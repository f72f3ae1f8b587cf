/*
 * Two boolean status queries, each answered separately by implementations.
 */
package unnamed;

public interface StatusProvider {
    boolean isEnabled();

    boolean isReady();
}
