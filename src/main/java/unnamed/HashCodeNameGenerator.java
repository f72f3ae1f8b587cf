/*
 * Names cache files by the decimal hash code of the key string, which may be negative.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashCodeNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String str) {
        return String.valueOf(str.hashCode());
    }
}
