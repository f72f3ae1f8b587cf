/*
 * Abstract base that makes each subclass supply its own name and description text.
 */
package unnamed;

public abstract class NamedItem {

    abstract public String getName();

    abstract public String getDescription();

}
