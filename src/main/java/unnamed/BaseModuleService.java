package unnamed;

import android.app.Application;

/** 模块服务的基类：持有应用 */
public abstract class BaseModuleService implements IBaseService {
    /**
     * Null until init is called; subclasses must not read it earlier.
     */
    protected Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }
}
