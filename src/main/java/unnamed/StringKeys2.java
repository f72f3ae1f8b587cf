/*
 * Holds one string constant, computed once when the nested Keys interface is initialized.
 */
package unnamed;

public interface StringKeys2 {
    interface Keys {
        String value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
