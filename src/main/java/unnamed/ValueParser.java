/*
 * Parses one V value from a Lottie JsonReader, given a float scale; IOExceptions propagate.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
