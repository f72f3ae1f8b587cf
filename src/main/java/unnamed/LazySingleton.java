package unnamed;

/**
 * 延迟创建的单例：首次 get 时调用 create 生成实例
 */
public abstract class LazySingleton<T> {
    private volatile T instance;

    protected abstract T create(Object... data);

    /**
     * Arguments matter only on the first call; later ones return that instance.
     */
    public final T get(Object... data) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(data);
                }
            }
        }
        return instance;
    }
}
