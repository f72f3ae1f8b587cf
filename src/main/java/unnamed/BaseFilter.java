package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public abstract class BaseFilter {
    protected final HashSet<String> classNames;
    protected final HashMap<String, HashSet<String>> onlyClazzNames;

    /**
     * The given collections are stored as they are, so later changes by the caller are seen here.
     */
    public BaseFilter(HashSet<String> toolClasses, HashMap<String, HashSet<String>> onlyClazzNames) {
        this.classNames = toolClasses;
        this.onlyClazzNames = onlyClazzNames;
    }

    public abstract boolean isWhitelisted(String clazzName);

    public abstract boolean isInSet(HashSet<String> nameSet, String clazzName);
}
