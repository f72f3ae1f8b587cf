/*
 * Holder class whose only member is a private constructor, so no instance can be created outside
 * it.
 */
package unnamed;

/**
 * 無法被實體化的工具類
*/
public final class UtilityHolder {
    private UtilityHolder() {}
}
