package unnamed;

/**
 * 一组条目的分组信息
 */
public class ItemGroupInfo {
}
