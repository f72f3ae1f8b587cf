/*
 * Filter that accepts a class name by plain set membership, either in the inherited classNames or
 * in a given set.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 白名单过滤器
 */
public class WhitelistFilter extends BaseFilter {
    /**
     * Both collections go to BaseFilter unchanged.
     */
    public WhitelistFilter(HashSet<String> toolClasses, HashMap<String, HashSet<String>> onlyClazzNames) {
        super(toolClasses, onlyClazzNames);
    }

    @Override
    public boolean isWhitelisted(String clazzName) {
        return classNames.contains(clazzName);
    }

    @Override
    public boolean isInSet(HashSet<String> nameSet, String clazzName) {
        return nameSet.contains(clazzName);
    }

}
