/*
 * Mutable holder for banner settings: a show flag, a color string, a duration and a web URL, all
 * set by the single constructor.
 */
package unnamed;

public class BannerConfig {
    public boolean show;
    public String color;

    public long duration;
    public String webUrl;

    public BannerConfig(boolean show, String color, long duration, String webUrl) {
        this.show = show;
        this.color = color;
        this.duration = duration;
        this.webUrl = webUrl;
    }
}
