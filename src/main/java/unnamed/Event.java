package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条上报事件记录，由 EventBuilder 构建
 */
public class Event {
    private String message;
    private final List<String> tags = new ArrayList<>();
    private int level;
    private long timestamp;
    private int type;
    private Throwable throwable;
    private String name;
    private String category;

    public void setMessage(String message) { this.message = message; }
    public String getMessage() { return message; }
    public void addTags(List<String> tags) { if (tags != null) this.tags.addAll(tags); }
    public List<String> getTags() { return tags; }
    public void setLevel(int level) { this.level = level; }
    public int getLevel() { return level; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getTimestamp() { return timestamp; }
    public void setType(int type) { this.type = type; }
    public int getType() { return type; }
    public void setThrowable(Throwable throwable) { this.throwable = throwable; }
    public Throwable getThrowable() { return throwable; }
    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
    public void setCategory(String category) { this.category = category; }
    public String getCategory() { return category; }
}
