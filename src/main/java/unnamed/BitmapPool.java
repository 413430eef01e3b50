/*
 * Defines a pool of bitmaps: put returns one, the two getters take one by size and config, and
 * clear and trimMemory release them.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;


public interface BitmapPool {

    void put(Bitmap bitmap);

    @NonNull
    Bitmap get(int widthPixel, int heightPixel, Bitmap.Config config);

    @NonNull
    Bitmap getDirty(int widthPixel, int heightPixel, Bitmap.Config config);

    void clear();

    void trimMemory(int level);
}
