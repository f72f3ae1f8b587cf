package unnamed;

/** 资讯列表的一项：内容或广告位 */
public interface FeedItem {
}
