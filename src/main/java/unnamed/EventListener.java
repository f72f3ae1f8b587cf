/*
 * Adds a handler for ContentEvent objects on top of LoadErrorCallback's methods.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorCallback;

public interface EventListener extends LoadErrorCallback {

    void handle(ContentEvent event);
}
