/*
 * Exposes one shared string constant, decoded once through StringDecoder when the interface is
 * initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants2 {
    public static final String message=StringDecoder.decode(new byte[]{},new byte[]{});
}
