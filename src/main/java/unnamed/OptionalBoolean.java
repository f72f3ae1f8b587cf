/*
 * Immutable holder for a boolean that may be absent, with three shared instances: EMPTY, TRUE and
 * FALSE. The factories only ever hand out these three, so the public API never builds a new
 * object. The query, transform and callback methods first check present and only touch value when
 * it is set. Transforms such as filter and map return one of the shared instances or this, which
 * keeps call chains allocation-free.
 */
package unnamed;

import com.annimon.stream.Optional;
import com.annimon.stream.function.BooleanPredicate;
import com.annimon.stream.function.Supplier;

import java.util.NoSuchElementException;

/**
 * 容器类，表示可能为空的boolean原始类型值。
 *            如果值存在，则为isPresent()返回true，getAsBoolean()返回值
 */

public final class OptionalBoolean {
    /**
     * 通用空的可选实例
     */
    private static final OptionalBoolean EMPTY = new OptionalBoolean();

    /**
     * 值为true的可选实例
     */
    private static final OptionalBoolean TRUE = new OptionalBoolean(true);

    /**
     * 值为false的可选实例
     */
    private static final OptionalBoolean FALSE = new OptionalBoolean(false);

    /**
     * 如果为真表示已存在值；否则表示不存在值。
     */
    private final boolean present;

    /**
     * 如果有值的话，则持有该值；可以是true，也可以是false。
     */
    private final boolean value;

    /**
     * 构造一个空实例。
     */
    private OptionalBoolean() {
        // Used only for EMPTY. The false value is never exposed, since every reader checks present
        // first.
        this.present = false;
        this.value = false;
    }

    /**
     * 返回带有指定值的可选boolean值
     *
     * @param value 值，用于可选值
     * @return 与指定值相等的可选项
     */
    public static OptionalBoolean of(boolean value) {
        // Picks one of the two shared present instances, so any two present results with the same
        // value are the same object.
        return value ? TRUE : FALSE;
    }

    /**
     * 返回表示指定boolean值的可选实例；如果指定值为null，则返回空的可选项。
     *
     * @param value
     * @return 表示指定boolean值或空可选项的Optional
     */
    public static OptionalBoolean ofNullable(Boolean value) {
        // Checks for null before unboxing, so a null Boolean maps to EMPTY instead of throwing.
        return value == null ? EMPTY : of(value);
    }

    /**
     * 返回一个空的可选实例
     *
     * @return
     */
    public static OptionalBoolean empty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return !present;
    }

    /**
     * 将指定的对象与此选项进行比较。
     *
     * @param obj
     * @return 如果其他对象是“等于”则返回true，否则返回false
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalBoolean)) {
            return false;
        }

        OptionalBoolean other = (OptionalBoolean) obj;
        // Two present instances match when their values match. Otherwise they match only if both
        // are empty, so EMPTY never equals FALSE even though both store false.
        return (present && other.present)
                ? value == other.value
                : present == other.present;
    }

    /**
     * 如果存在值，则返回哈希代码，否则为0（零）。
     *
     * @return
     */
    @Override
    public int hashCode() {
        // 1231 and 1237 are the hashes Boolean.hashCode gives true and false, so a present value
        // hashes like its boxed Boolean and empty hashes to 0.
        return present ? (value ?1231:1237) : 0;
    }

    /**
     * 用于可选值，否则用defaultValue值
     *
     * @param defaultValue
     * @return 可选项的值，如果没有设置，则返回defaultValue
     */
    public boolean orElse(boolean defaultValue) {
        return present ? value : defaultValue;
    }

    /**
     * 如果存在值，则返回true，如果没有值，则返回false。
     *
     * @return
     */
    public boolean isPresent() {
        return present;
    }

    /**
     * 如果一个值存在，并且该值与给定的谓词匹配，则返回一个描述该值的可选值，否则返回一个空可选值。
     *
     * @param predicate
     * @return
     */
    public OptionalBoolean filter(BooleanPredicate predicate) {
        if (!isPresent()) {
            return this;
        } else {
            // The predicate runs only when a value is present, and a passing test returns this
            // itself.
            return predicate.test(value) ? this : empty();
        }
    }

    /**
     * 如果一个值存在，并且该值与给定的谓词不匹配，则返回一个描述该值的可选值，否则返回一个空可选值。
     *
     * @param predicate
     * @return
     */
    public OptionalBoolean filterNot(BooleanPredicate predicate) {
        // For example, filterNot(v -> v) turns TRUE into empty and leaves FALSE as FALSE.
        return this.filter(BooleanPredicate.Util.negate(predicate));
    }

    /**
     * 如果存在值，则返回一个Optional，描述应用给定映射函数的结果，否则返回空的Optional。
     *
     * @param mapper
     * @param <U>
     * @return
     */
    public <U> Optional<U> mapToObj(BooleanMapper<U> mapper) {
        if (!isPresent()) {
            return Optional.empty();
        } else {
            // The null check on mapper happens only on the present branch, so a null mapper goes
            // unnoticed on an empty instance.
            ObjectUtils.requireNonNull(mapper);
            return Optional.of(mapper.apply(value));
        }
    }

    /**
     * 如果存在值，则对该值执行给定的操作，否则不执行任何操作。
     *
     * @param consumer
     */
    public OptionalBoolean peek(BooleanCallback consumer) {
        // Returns this so the call can sit in the middle of a chain.
        ifPresent(consumer);
        return this;
    }

    /**
     * 如果存在值，则返回一个Optional，描述应用给定映射函数的结果，否则返回空的Optional。
     *
     * @param mapper
     * @return
     */
    public OptionalBoolean map(BooleanPredicate mapper) {
        if (!isPresent()) {
            return empty();
        }
        ObjectUtils.requireNonNull(mapper);
        // The "mapper" is a predicate whose test result becomes the new value, passed through of,
        // so the result is TRUE or FALSE.
        return of(mapper.test(value));
    }

    /**
     * 如果存在值，则返回OptionalBoolean的值或throw异常
     *
     * @param exceptionSupplier
     * @param <X>
     * @return
     */
    public <X extends Throwable> boolean orElseThrow(Supplier<X> exceptionSupplier) throws X {
        if (!present) {
            // The supplier is called only when empty, and whatever it returns is thrown.
            throw exceptionSupplier.get();
        }
        return value;
    }

    /**
     * 如果存在值，则使用该值执行给定的操作，否则执行其他给定的空值操作。
     *
     * @param consumer
     * @param emptyAction
     */
    public void ifPresentOrElse(BooleanCallback consumer, Runnable emptyAction) {
        // Exactly one of the two callbacks runs.
        if (present) {
            consumer.onResult(value);
        } else {
            emptyAction.run();
        }
    }

    /**
     * 如果存在值，则返回一个可选项描述此值，否则返回由供应函数产生的可选项。
     *
     * @param supplier
     * @return
     */
    public OptionalBoolean or(Supplier<OptionalBoolean> supplier) {
        if (isPresent()) {
            return this;
        } else {
            ObjectUtils.requireNonNull(supplier);
            // In the empty case the supplier must produce a non-null OptionalBoolean; a null
            // result fails in requireNonNull.
            return ObjectUtils.requireNonNull(supplier.get());
        }
    }

    /**
     * 如果不存在值，则为可选值，执行Runnable行为
     *
     * @param action
     * @return
     */
    public OptionalBoolean ifEmptyRun(Runnable action) {
        if (!isPresent()) {
            action.run();
        }
        return this;
    }

    /**
     * 如果存在一个值，则使用该值执行给定的操作；否则什么也不做。
     *
     * @param consumer
     */
    public void ifPresent(BooleanCallback consumer) {
        if (present) {
            consumer.onResult(value);
        }
    }

    /**
     * 将给定的映射函数应用于此实例，并返回其结果。
     *
     * @param <R>           结果
     * @param mapper        要应用的映射变换
     * @return              映射结果
     */
    public <R> R let(Mapper<OptionalBoolean, R> mapper) {
        ObjectUtils.requireNonNull(mapper);
        return mapper.apply(this);
    }

    /**
     * 如果存在值，则返回该值，否则返回defaultValue提供的值。
     *
     * @param defaultValue
     * @return
     */
    public boolean orElseGet(BooleanCondition defaultValue) {
        // Unlike orElse, the fallback is computed only when the value is absent.
        return present ? value : defaultValue.getAsBoolean();
    }

    /**
     * 如果存在值，则返回该值否则抛出NoSuchElementException。
     *
     * @return 此实例的值
     */
    public boolean get() {
        return getAsBoolean();
    }

    /**
     * 如果存在值，则返回值，否则抛出NoSuchElementException。
     *
     * @return
     */
    public boolean getAsBoolean() {
        // get() delegates here, so both throw the same NoSuchElementException on empty.
        if(!present)
            throw new NoSuchElementException("No value present");
        return value;
    }

    /**
     * 返回此可选实例的字符串表示形式，适合于调试。
     *
     * @return 此实例的字符串表示形式
     */
    @Override
    public String toString() {
        return present
                ? (value?"OptionalBoolean[true]":"OptionalBoolean[false]")
                : "OptionalBoolean.empty";
    }

    /**
     * 构造一个带有指定值的实例。
     *
     * @param value
     */
    private OptionalBoolean(boolean value) {
        // Used only to build TRUE and FALSE.
        this.present = true;
        this.value = value;
    }
}
