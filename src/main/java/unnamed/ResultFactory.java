package unnamed;

import com.annimon.stream.function.Supplier;

/**
 * Factory that provides a loader together with a mapper and a converter that both
 * work on the loader's result type.
 *
 * @param <Wrapper> type produced by the mapper
 * @param <Result> type supplied by the loader
 * @param <Data> type produced by the converter
 */
public interface ResultFactory<Wrapper, Result, Data> {

    Supplier<Result> createLoader();

    Mapper<Result, Wrapper> createMapper();

    Mapper<Result, Data> createConverter();



}
