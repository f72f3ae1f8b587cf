/*
 * Inverts the ParamsFilter membership tests: an item matches a rule when it is absent from the
 * set, and a package counts as blocked when it is absent from the inherited blockedIds.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ExcludeFilter extends ParamsFilter {


    public ExcludeFilter(HashSet<String> packages, HashMap<String, HashSet<String>> clazzs) {
        super(packages, clazzs);
    }

    @Override
    public boolean matchesRule(HashSet<String> set, String item) {
        return !set.contains(item);
    }

    @Override
    public boolean isBlocked(String packageName) {
        return !blockedIds.contains(packageName);
    }
}
