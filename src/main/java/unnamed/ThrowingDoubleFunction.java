package unnamed;

/**
 * 可能抛出异常的 double -> R 函数式接口。
 *
 * @param <R> 返回值类型
 * @param <E> 可能抛出的异常类型（必须继承 {@link Throwable}）
 */
public interface ThrowingDoubleFunction<R, E extends Throwable> {

    /**
     * 对输入的 double 值执行转换操作。
     *
     * @param value 原始 double 值
     * @return 转换后的结果
     * @throws E 转换过程中可能抛出的异常
     */
    R apply(double value) throws E;
}
