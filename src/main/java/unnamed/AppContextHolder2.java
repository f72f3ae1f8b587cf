/*
 * Declares access to the Application and its context, supplied through init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppContextHolder2 {

    Application getApplication();

    Context getApplicationContext();

    void init(Application application);

}
