package unnamed;

import android.app.Application;

/** 模块服务：应用启动时 init */
public interface IBaseService {
    void init(Application application);
}
