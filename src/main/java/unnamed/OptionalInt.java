/*
 * Immutable holder for an int that may be absent, shaped like OptionalBoolean. Only the empty
 * instance is shared; of and ofNullable allocate a new object for each present value. The query,
 * mapping and callback methods check present before reading value. The mappers bridge to
 * OptionalLong, DoubleOptional, Optional and IntStream, each returning that type's empty form when
 * no value exists.
 */
package unnamed;

import com.annimon.stream.IntStream;
import com.annimon.stream.Optional;
import com.annimon.stream.OptionalLong;
import com.annimon.stream.function.IntSupplier;
import com.annimon.stream.function.IntToDoubleFunction;
import com.annimon.stream.function.IntToLongFunction;
import com.annimon.stream.function.Supplier;

import java.util.NoSuchElementException;

/**
 * 容器类，表示可能为空的int原始类型值。如果值存在，则为isPresent()返回true，getAsInt()返回值。
 */

public final class OptionalInt{
    /**
     * 通用空的可选实例
     */
    private static final OptionalInt EMPTY = new OptionalInt();

    /**
     * 如果为真表示已存在值；否则表示不存在值。
     */
    private final boolean present;

    /**
     * 如果有值的话，则持有该值；否则为0。
     */
    private final int value;

    /**
     * 构造一个空实例。
     */
    private OptionalInt() {
        this.present = false;
        // Fixed at 0 for the empty instance, which is why orElse and getAsInt must consult present
        // rather than value.
        this.value = 0;
    }

    /**
     * 返回表示指定int值的可选实例；如果指定值为null，则返回空的可选项。
     *
     * @param value
     * @return 表示指定int值或空可选项的Optional
     */
    public static OptionalInt ofNullable(Integer value) {
        // A null Integer yields the shared EMPTY; any other value is unboxed into a fresh
        // instance.
        return value == null ? EMPTY : new OptionalInt(value);
    }

    /**
     * 返回一个空的可选实例。
     *
     * @return 空的可选int值
     */
    public static OptionalInt empty() {
        return EMPTY;
    }

    /**
     * 返回带有指定值的可选int值
     *
     * @param value 值，用于可选值
     * @return 带有指定值的可选项
     */
    public static OptionalInt of(int value) {
        // Each call allocates, so of(3) == of(3) is false; compare with equals.
        return new OptionalInt(value);
    }

    /**
     * 如果存在值，则返回应用映射函数后的结果，否则返回空的IntOptional。
     *
     * @param mapper
     * @return
     */
    public OptionalLong flatMapInt(IntToLongFunction mapper) {
        // Widens to an OptionalLong via applyAsLong, so the mapper can return results beyond int
        // range.
        if (!isPresent()) {
            return OptionalLong.empty();
        } else {
            return OptionalLong.of(mapper.applyAsLong(value));
        }
    }

    public boolean isEmpty() {
        return !present;
    }

    /**
     * 如果存在值，则返回值，否则抛出NoSuchElementException。
     *
     * @return
     */
    public int getAsInt() {
        if(!present)
            throw new NoSuchElementException("No value present");
        return value;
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

        if (!(obj instanceof OptionalInt)) {
            return false;
        }

        OptionalInt other = (OptionalInt) obj;
        // Present instances compare by value; otherwise both must be empty.
        return (present && other.present)
                ? value == other.value
                : present == other.present;
    }

    /**
     * 如果存在值，则返回哈希代码，否则为0（零）。
     *
     * @return 哈希代码值
     */
    @Override
    public int hashCode() {
        // The value is its own hash, so of(0) and empty both hash to 0 while being unequal, which
        // the hashCode contract allows.
        return present ? value : 0;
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
    public OptionalInt filter(IntPredicate predicate) {
        if (!isPresent()) {
            return this;
        } else {
            // Returns this when the predicate passes; the predicate is never called on empty.
            return predicate.test(value) ? this : empty();
        }
    }

    /**
     * 如果一个值存在，并且该值与给定的谓词不匹配，则返回一个描述该值的可选值，否则返回一个空可选值。
     *
     * @param predicate
     * @return
     */
    public OptionalInt filterNot(IntPredicate predicate) {
        // For example, filterNot(x -> x > 0) keeps of(-2) and empties of(5).
        return this.filter(IntPredicate.IntPredicates.negate(predicate));
    }

    /**
     * 如果存在值，则返回IntStream；否则在空值情况下返回空值。
     *
     * @return
     */
    public IntStream toOptionalLong() {
        // Produces an IntStream of zero or one element, despite the method's name.
        if (!isPresent()) {
            return IntStream.empty();
        } else {
            return IntStream.of(value);
        }
    }

    /**
     * 如果存在值，则返回一个ObjectOptional，描述应用给定映射函数的结果，否则返回空的ObjectOptional。
     *
     * @param mapper
     * @param <U>
     * @return
     */
    public <U> Optional<U> mapToObj(IntResultFunction<U> mapper) {
        if (!isPresent()) {
            return Optional.empty();
        } else {
            // Unlike OptionalBoolean.mapToObj, mapper is not null-checked here, and it is only
            // called when present.
            return Optional.of(mapper.apply(value));
        }
    }

    /**
     * 如果存在值，则返回DoubleOptional；否则在空值情况下返回空值。
     *
     * @param mapper
     * @return
     */
    public DoubleOptional mapToDouble(IntToDoubleFunction mapper) {
        if (!isPresent()) {
            return DoubleOptional.empty();
        } else {
            // The mapper's double result is wrapped in a DoubleOptional; empty stays
            // DoubleOptional.empty().
            return DoubleOptional.of(mapper.applyAsDouble(value));
        }
    }

    /**
     * 如果存在值，则对该值执行给定的操作，否则不执行任何操作。
     *
     * @param consumer
     */
    public OptionalInt peek(IntConsumer consumer) {
        // Runs the consumer only when present and returns this for chaining.
        ifPresent(consumer);
        return this;
    }

    /**
     * 如果存在值，则返回OptionalInt的值或throw异常
     *
     * @param exceptionSupplier
     * @param <X>
     * @return
     */
    public <X extends Throwable> int orElseThrow(Supplier<X> exceptionSupplier) throws X {
        if (!present) {
            // The supplier runs only when empty, and its product is what gets thrown.
            throw exceptionSupplier.get();
        }
        return value;
    }

    /**
     * 如果存在值，则返回一个Optional，描述应用给定映射函数的结果，否则返回空的Optional。
     *
     * @param mapper
     * @return
     */
    public OptionalInt map(IntMapper mapper) {
        if (!isPresent()) {
            return empty();
        }
        // The mapped int is wrapped with of, so every present result is a new instance.
        return of(mapper.map(value));
    }

    /**
     * 如果存在值，请返回int类型的值；否则，返回supplier生成的值。
     *
     * @param supplier
     * @return 此可选值的值；如果此处没有值，则返回supplier生成的值
     */
    public int orElseGet(IntSupplier supplier) {
        // The supplier is only invoked on the empty path.
        return present ? value : supplier.getAsInt();
    }

    /**
     * 如果存在值，则使用该值执行给定的操作，否则执行其他给定的空值操作。
     *
     * @param action
     * @param emptyAction
     */
    public void ifPresentOrElse(IntConsumer action, Runnable emptyAction) {
        // Exactly one of action or emptyAction runs.
        if (present) {
            action.accept(value);
        } else {
            emptyAction.run();
        }
    }

    /**
     * 如果不存在值，则为可选值，执行Runnable行为
     *
     * @param action
     * @return
     */
    public OptionalInt ifEmptyRun(Runnable action) {
        // Returns this unchanged after running the action, so chaining continues on the same
        // instance.
        if (!isPresent()) {
            action.run();
        }
        return this;
    }

    /**
     * 如果存在一个值，则使用该值执行给定的操作；否则什么也不做。
     *
     * @param action
     */
    public void ifPresent(IntConsumer action) {
        if (present) {
            action.accept(value);
        }
    }

    /**
     * 将给定的映射函数应用于此实例，并返回其结果。
     *
     * @param <R>           结果
     * @param mapper        要应用的映射变换
     * @return              映射结果
     */
    public <R> R let(Mapper<OptionalInt, R> mapper) {
        ObjectUtils.requireNonNull(mapper);
        return mapper.apply(this);
    }

    /**
     * 如果存在值，则返回一个可选项描述此值，否则返回由供应函数产生的可选项。
     *
     * @param supplier
     * @return
     */
    public OptionalInt or(Supplier<OptionalInt> supplier) {
        if (isPresent()) {
            return this;
        } else {
            ObjectUtils.requireNonNull(supplier);
            // On empty the supplier must return a non-null OptionalInt or requireNonNull fails.
            return ObjectUtils.requireNonNull(supplier.get());
        }
    }

    /**
     * 如果存在值，则返回该值；否则抛出NoSuchElementException。
     *
     * @return 此实例的值
     */
    public int get() {
        // Same as getAsInt, throwing NoSuchElementException when empty.
        return getAsInt();
    }

    /**
     * 如果存在值，则返回该值；否则，返回defaultValue。
     *
     * @param defaultValue
     * @return 如果存在值，则返回此实例的值，否则返回 defaultValue
     */
    public int orElse(int defaultValue) {
        return present ? value : defaultValue;
    }

    /**
     * 返回此可选实例的字符串表示形式，适合于调试。
     *
     * @return 此实例的字符串表示形式
     */
    @Override
    public String toString() {
        // For example, of(42) prints OptionalInt[42] and empty prints OptionalInt.empty.
        return present
                ? String.format("OptionalInt[%s]", value)
                : "OptionalInt.empty";
    }

    /**
     * 构造一个带有指定值的实例。
     *
     * @param value
     */
    private OptionalInt(int value) {
        // Backs every present instance created by of and ofNullable.
        this.present = true;
        this.value = value;
    }
}
