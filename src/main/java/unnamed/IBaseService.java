package unnamed;

import android.app.Application;

/**
 * 应用初始化
 */
public interface IBaseService {

    /**
     * Takes the Application, so nothing here is tied to one activity.
     */
    void init(Application application);
}
