package unnamed;

/**
 * 表示一个值的判断
 *
 */
public interface ValuePredicate<T> {

    /**
     * 在给定参数上执行此判断
     *
     * @param t 输入参数
     * @return 判断结果
     */
    boolean test(T t);
}
