package unnamed;

/**
 * 内容位参数：内容位名称和 id
 */
public class DpParams {
    public final String posName;
    public final String posId;

    /**
     * Both are strings, so mind the order: name first, then id.
     */
    public DpParams(String posName, String posId) {
        this.posName = posName;
        this.posId = posId;
    }
}
