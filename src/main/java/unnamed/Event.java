package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条日志事件
 * level: 日志等级；type: 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 assert
 */
public class Event {
    private String appId;
    private int level;
    /**
     * LoggerManager.dispatch maps 0–3 to verbose through warn and logs every other value as error.
     */
    private int type;
    private String threadName;
    private Throwable throwable;
    private List<String> tags;
    private String message;
    /**
     * timestamp, name and category have no builder methods; they stay 0 or null until their
     * setters run.
     */
    private long timestamp;
    private String name;
    private String category;

    public static Builder builder() {
        return new Builder();
    }

    public String getAppId() {
        return appId;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public String getThreadName() {
        return threadName;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Null until tags are given to the builder or to addTags.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A null list is ignored. Appends into the same list given to Builder.tags, so that list grows
     * too.
     */
    public void addTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }
        this.tags.addAll(tags);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * build() returns the one event this builder fills, not a copy, so later builder calls still
     * change it.
     */
    public static class Builder {
        private final Event event = new Event();

        public Builder appId(String appId) {
            event.appId = appId;
            return this;
        }

        public Builder level(int level) {
            event.level = level;
            return this;
        }

        public Builder type(int type) {
            event.type = type;
            return this;
        }

        public Builder threadName(String threadName) {
            event.threadName = threadName;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            event.throwable = throwable;
            return this;
        }

        public Builder tags(List<String> tags) {
            event.tags = tags;
            return this;
        }

        public Builder message(String message) {
            event.message = message;
            return this;
        }

        public Event build() {
            return event;
        }
    }
}
