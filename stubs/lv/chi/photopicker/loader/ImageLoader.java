/*
 * Stand-in for ChiliPhotoPicker's ImageLoader (lv.chi.photopicker.loader), which Maven Central
 * does not serve: the app supplies one to ChiliPhotoPicker.init to draw picked images.
 */
package lv.chi.photopicker.loader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

public interface ImageLoader {

    void loadImage(@NotNull Context context, @NotNull ImageView view, @NotNull Uri uri);
}
