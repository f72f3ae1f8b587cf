package unnamed;

/**
 * Supplies a shared empty-string constant to implementers and callers.
 */
public interface Constants6 {
    String EMPTY = "";
}
