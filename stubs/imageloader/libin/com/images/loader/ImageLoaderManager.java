// Stand-in for the libin image-loader library, which no registry serves: it hands image loading to the Glide replacement (stubs/com/bumptech/glide).
package imageloader.libin.com.images.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

/** The Glide replacement keeps no memory cache, so clearing and trimming memory free nothing. */
public final class ImageLoaderManager {
    private static Context appContext;

    private ImageLoaderManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Glide.with(appContext);
    }

    public static void clearMemory() {
    }

    public static void trimMemory(int level) {
    }
}
