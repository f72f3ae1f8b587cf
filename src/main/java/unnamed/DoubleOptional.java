/*
 * An immutable holder for a double that may be missing, with a present flag beside the value. All
 * empty states share one EMPTY instance, and a present instance can be built only through of or
 * ofNullable. Each transformation checks the flag first and either short-circuits on empty or acts
 * on the stored value. It converts to the annimon stream types OptionalLong, Optional and
 * DoubleStream, and to the package's own OptionalInt.
 */
package unnamed;

import com.annimon.stream.DoubleStream;
import com.annimon.stream.Optional;
import com.annimon.stream.OptionalLong;
import com.annimon.stream.function.DoublePredicate;
import com.annimon.stream.function.Supplier;

import java.util.NoSuchElementException;

public final class DoubleOptional {
    private final boolean present;
    /**
     * Holds 0.0 when empty; this is never exposed, since getValue throws instead.
     */
    private final double value;
    /**
     * Because empty() and ofNullable(null) both return this instance, all empties can be compared
     * by identity.
     */
    private static final DoubleOptional EMPTY = new DoubleOptional();

    private DoubleOptional() {
        this.present = false;
        this.value = 0.0;
    }

    /**
     * The mapper is null-checked only when a value is present, so an empty optional accepts a null
     * mapper.
     */
    public OptionalInt mapToInt(DoubleToIntConverter mapper) {
        if (!this.isPresent()) {
            return OptionalInt.empty();
        }
        ObjectUtils.requireNonNull(mapper);
        return OptionalInt.of(mapper.convert(this.value));
    }

    /**
     * Reuses the int converter, so the long result is an int widened and can never go beyond int
     * range.
     */
    public OptionalLong mapToLong(DoubleToIntConverter mapper) {
        if (!this.isPresent()) {
            return OptionalLong.empty();
        }
        ObjectUtils.requireNonNull(mapper);
        return OptionalLong.of(mapper.convert(this.value));
    }

    /**
     * The predicate is not null-checked, so a null predicate fails only when a value is present.
     */
    public DoubleOptional filter(DoublePredicate predicate) {
        if (!this.isPresent()) {
            return this;
        }
        return predicate.test(this.value) ? this : DoubleOptional.empty();
    }

    public double getAsDouble() {
        return this.getValue();
    }

    public double getValue() {
        if (!this.present) {
            throw new NoSuchElementException("No value present");
        }
        return this.value;
    }

    public DoubleOptional or(Supplier<DoubleOptional> other) {
        if (this.isPresent()) {
            return this;
        }
        ObjectUtils.requireNonNull(other);
        // A supplier that returns null is rejected here, so the result is never null.
        DoubleOptional optional = ObjectUtils.requireNonNull(other.get());
        return optional;
    }

    @Override
    public int hashCode() {
        return this.present ? ObjectUtils.hashCodeOrZero(this.value) : 0;
    }

    public DoubleOptional peek(DoubleCallback action) {
        this.ifPresent(action);
        return this;
    }

    /**
     * The supplier is called only when empty, and its Throwable is cast unchecked to X before it
     * is thrown.
     */
    public <X extends Throwable> double orElseThrow(Supplier<X> exceptionSupplier) throws X {
        if (!this.present) {
            Throwable throwable = exceptionSupplier.get();
            throw (X)throwable;
        }
        return this.value;
    }

    public DoubleOptional flatMap(DoubleFunction mapper) {
        if (!this.isPresent()) {
            return DoubleOptional.empty();
        }
        ObjectUtils.requireNonNull(mapper);
        // The mapper's double result is wrapped with of, so a present input always gives a present
        // output.
        return DoubleOptional.of(mapper.applyDouble(this.value));
    }

    public double orElseGet(SafeDoubleSupplier other) {
        return this.present ? this.value : other.get();
    }

    public static DoubleOptional ofNullable(Double value) {
        // Unboxes a non-null Double through of; for example, ofNullable(2.5) gives
        // OptionalDouble[2.5].
        return value == null ? EMPTY : DoubleOptional.of(value);
    }

    public void ifPresentOrElse(DoubleCallback action, Runnable emptyAction) {
        if (this.present) {
            action.accept(this.value);
        } else {
            emptyAction.run();
        }
    }

    public double orElse(double other) {
        return this.present ? this.value : other;
    }

    public DoubleOptional ifEmpty(Runnable emptyAction) {
        if (!this.isPresent()) {
            emptyAction.run();
        }
        return this;
    }

    public void ifPresent(DoubleCallback action) {
        if (this.present) {
            action.accept(this.value);
        }
    }

    public static DoubleOptional empty() {
        return EMPTY;
    }

    public boolean isEmpty() {
        return !this.present;
    }

    public <R> R applyTo(Mapper<DoubleOptional, R> action) {
        ObjectUtils.requireNonNull(action);
        return action.apply(this);
    }

    public boolean isPresent() {
        return this.present;
    }

    @Override
    public String toString() {
        return this.present ? String.format("OptionalDouble[%s]", this.value) : "OptionalDouble.empty";
    }

    @Override
    public boolean equals(Object obj) {
        boolean result2 = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleOptional)) {
            return false;
        }
        DoubleOptional other = (DoubleOptional)obj;
        // Two empties are equal and present versus empty are not. Two present values are compared
        // with Double.compare, so NaN equals NaN but 0.0 differs from -0.0.
        if (!(this.present && other.present ? Double.compare(this.value, other.value) != 0 : this.present != other.present)) {
            result2 = true;
        }
        return result2;
    }

    public <U> Optional<U> map(ThrowingFunction2<U> mapper) {
        if (!this.isPresent()) {
            return Optional.empty();
        }
        ObjectUtils.requireNonNull(mapper);
        // The mapper result goes through Optional.ofNullable, so a null result gives an empty
        // Optional rather than an error.
        return Optional.ofNullable(mapper.apply(this.value));
    }

    public static DoubleOptional of(double value) {
        return new DoubleOptional(value);
    }

    public DoubleStream toBoxed() {
        // Yields a DoubleStream of zero or one element that mirrors the presence flag.
        if (!this.isPresent()) {
            return DoubleStream.empty();
        }
        return DoubleStream.of(this.value);
    }

    public DoubleOptional filterNot(DoublePredicate other) {
        // Keeps the value only when the predicate is false, by filtering with its negation.
        return this.filter(DoublePredicate.Util.negate(other));
    }

    private DoubleOptional(double value) {
        this.present = true;
        this.value = value;
    }
}
