/*
 * Lifecycle contract for presenters, with resume, pause and destroy callbacks.
 */
package unnamed;

public interface BasePresenter {
    void resume();
    void pause();
    void destroy();
}
