/*
 * Fluent builder around one Event. Each setter forwards to that Event and returns this, so calls
 * can be chained. getRecord returns the same instance rather than a copy, so setter calls made
 * afterwards still change a record already handed out. The constructor stamps the current time,
 * which setTimestamp can override.
 */
package unnamed;

import java.util.List;

public class EventBuilder {
    
    /**
     * Created once per builder; every setter and getRecord work on this single object.
     */
    private final Event mRecord = new Event();

    public EventBuilder() {
        setTimestamp(System.currentTimeMillis());
    }

    public EventBuilder setMessage(String message) {
        mRecord.setMessage(message);
        return this;
    }

    public Event getRecord() {
        return mRecord;
    }

    public EventBuilder addTags(List<String> tags) {
        mRecord.addTags(tags);
        return this;
    }

    public EventBuilder setLevel(int level) {
        mRecord.setLevel(level);
        return this;
    }

    public EventBuilder setTimestamp(long timestamp) {
        mRecord.setTimestamp(timestamp);
        return this;
    }

    public EventBuilder setType(int type) {
        mRecord.setType(type);
        return this;
    }

    public EventBuilder setThrowable(Throwable throwable) {
        mRecord.setThrowable(throwable);
        return this;
    }

    public EventBuilder setName(String name) {
        mRecord.setName(name);
        return this;
    }

    public EventBuilder setCategory(String category) {
        mRecord.setCategory(category);
        return this;
    }
}
