/*
 * Stand-in for ChiliPhotoPicker's configuration object (lv.chi.photopicker.ChiliPhotoPicker), which
 * Maven Central does not serve: it keeps the image loader and the FileProvider authority that
 * PhotoPickerFragment uses for camera shots.
 */
package lv.chi.photopicker;

import lv.chi.photopicker.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public final class ChiliPhotoPicker {

    public static final ChiliPhotoPicker INSTANCE = new ChiliPhotoPicker();

    private ImageLoader loader;
    private String authority;

    private ChiliPhotoPicker() {
    }

    public void init(@NotNull ImageLoader loader, @NotNull String authority) {
        this.loader = loader;
        this.authority = authority;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    public String getAuthority() {
        return authority;
    }
}
