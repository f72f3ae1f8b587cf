package unnamed;

import android.app.Application;

/**
 * 应用初始化
 */
public interface AppInitializer2 {

    void init(Application application);
}
