package unnamed;

import android.app.Activity;

public interface ActivityLauncher {
    void launch(Activity activity, ContentRequest request);
}
