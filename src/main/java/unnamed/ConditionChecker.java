/*
 * Declares three boolean checks that subclasses answer, one of them taking an UpdateInfo.
 */
package unnamed;

public abstract class ConditionChecker {
    public abstract boolean isEnabled();
    public abstract boolean canHandle(UpdateInfo updateInfo);
    public abstract boolean isReady();
}
