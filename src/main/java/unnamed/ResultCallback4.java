package unnamed;

public abstract class ResultCallback4<T> {
    /**
     * @param data 返回数据
     */
    public abstract void onResult(T data);
}
