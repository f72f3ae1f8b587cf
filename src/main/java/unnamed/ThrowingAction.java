/*
 * Abstract boolean test on an UpdateInfo that may throw Exception.
 */
package unnamed;

public abstract class ThrowingAction {

    public abstract boolean invoke(UpdateInfo arg) throws Exception;
}
