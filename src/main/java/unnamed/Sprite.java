package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Wrapper for game sprites/images.
 *
 * Sprite is a simple container that pairs an Image with its
 * dimensions.
 */
public class Sprite {
    public Image image;   /* The loaded image */
    /**
     * Copied from the image when loaded or created; not kept in sync afterwards.
     */
    public int width;     /* Image width in pixels */
    public int height;    /* Image height in pixels */
}
