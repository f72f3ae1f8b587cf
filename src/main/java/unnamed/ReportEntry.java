package unnamed;

/**
 * Mutable record holding a path, message, name, integer type and a state code taken from the three
 * STATE constants.
 */
public class ReportEntry {
    /**
     * A new entry starts in STATE_NONE because int fields default to zero.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    private String path;
    private String message;
    private String name;
    private int state;
    private int type;

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Only STATE_ACTIVE counts; STATE_DONE and any other value give false.
     */
    public boolean isActive() {
        if (this.state == STATE_ACTIVE) {
            return true;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns state to STATE_NONE but leaves path, message, name and type as they were.
     */
    public void reset() {
        this.state = STATE_NONE;
    }

    /**
     * Any int is stored as given, without checking it against the constants.
     */
    public void setState(int state) {
        this.state = state;
    }

}
