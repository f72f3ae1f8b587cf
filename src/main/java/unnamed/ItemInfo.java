package unnamed;

/**
 * Plain mutable holder for an item's title, subtitle and image URL. Values are set and read
 * through setters and getters with no checks, so any field stays null until it is set.
 */
public class ItemInfo {
    //标题
    private String title;
    //子标题
    private String subtitle;
    //图片地址
    private String imageUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
