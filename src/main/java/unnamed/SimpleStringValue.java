package unnamed;

public class SimpleStringValue implements StringValue {
    private final String name;
    /**
     * Stays 0 until setLimit is called.
     */
    private int limit;

    public SimpleStringValue(String name) {
        this.name = name;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
