/*
 * Holds a single shared BlurHelper instance, created lazily by BlurTransformation.
 */
package app.image;

public class BlurHelper {
    public static BlurHelper instance;

}
