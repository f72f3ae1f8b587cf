package unnamed;

public interface IntCallback {
    /**
     * Takes a primitive int, avoiding the boxing a generic callback would need.
     */
    void accept(int value);
}
