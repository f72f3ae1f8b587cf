package unnamed;

/**
 * Supplier of a {@code boolean} result.
 *
 * <p>This is a functional interface
 * whose functional method is {@link #getAsBoolean()}.
 */
public interface BooleanCondition {

    /**
     * Gets a result.
     *
     * @return a result
     */
    boolean getAsBoolean();
}
