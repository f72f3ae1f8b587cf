/*
 * String constants naming image and video layout types, with OTHER as the catch-all value.
 */
package unnamed;

public interface ImageTypes {

    String THREE_IMAGE = "three_image";

    String VERTICAL_VIDEO = "vertical_video";

    String OTHER = "other";

    String BIG_IMAGE = "big_image";

    String SMALL_IMAGE = "small_image";

    String HORIZONTAL_VIDEO = "horizontal_video";
}
