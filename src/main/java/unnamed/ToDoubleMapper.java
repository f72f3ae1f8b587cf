package unnamed;

/**
 * 表示将一个对象映射到double原始类型值
 *
 */
public interface ToDoubleMapper<T> {

    /**
     * 在给定参数上执行此操作
     *
     * @param left 输入参数
     */
    double toDouble(T left);
}
