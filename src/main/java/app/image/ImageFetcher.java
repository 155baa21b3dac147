package app.image;

import coil.ImageLoader;
import coil.request.Options;

import kotlin.coroutines.Continuation;

/**
 * ImageFetcher — Interface
 */
public interface ImageFetcher {

    // Hàm suspend, kết quả trả về qua Continuation
    public Object fetch(Continuation continuation);

    /**
     * create gets the data, its options and the image loader together. The returned fetcher's fetch
     * completes through the Continuation it is given.
     */
    public interface Factory {

        // Tạo đối tượng ImageFetcher dựa trên request
        public ImageFetcher create(
                Object data,
                Options options,
                ImageLoader imageLoader
        );
    }
}
