/*
 * A JSON data object, bound through fastjson annotations, carrying an owner, a test name and an
 * integer match flag. toString writes the fields in a readable form.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class SyncRequest {
    @JSONField(name = "owner")
    public String owner;

    @JSONField(name = "testName")
    public String testName;

    /**
     * The field is named matched in Java but reads and writes the JSON key isMatch, and it holds
     * an int rather than a boolean.
     */
    @JSONField(name = "isMatch")
    public int matched;

    @Override
    public String toString() {
        // Joins decoded label fragments with the fields, wraps owner and testName in single quotes
        // and closes with a brace.
        return StringDecoder.decode(new byte[]{},  new byte[]{}) + matched + StringDecoder.decode(new byte[]{},  new byte[]{}) + owner + '\'' + StringDecoder.decode(new byte[]{},  new byte[]{}) + testName + '\'' + '}';
    }
}
