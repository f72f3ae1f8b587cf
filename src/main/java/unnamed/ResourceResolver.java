/*
 * Abstract base that turns a URL string into an UpdateInfo; subclasses may throw any Exception.
 */
package unnamed;

public abstract class ResourceResolver {
    public abstract UpdateInfo resolve(String url) throws Exception;
}
