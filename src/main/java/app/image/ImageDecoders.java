/*
 * Casts any object to ImageDecoder.OnHeaderDecodedListener; passing anything else throws
 * ClassCastException here.
 */
package app.image;

import android.graphics.ImageDecoder;

public abstract class ImageDecoders {
    public static ImageDecoder.OnHeaderDecodedListener asHeaderListener(Object listener) {
        return (ImageDecoder.OnHeaderDecodedListener) listener;
    }
}
