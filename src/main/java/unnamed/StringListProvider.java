/*
 * Declares one lookup that returns strings for an entity's type and id.
 */
package unnamed;

import java.util.List;

public interface StringListProvider {

    public List<String> loadStrings(String entityType, String entityId, long proposedCapacity);

}
