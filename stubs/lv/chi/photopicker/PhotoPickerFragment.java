/*
 * Stand-in for ChiliPhotoPicker's PhotoPickerFragment (lv.chi.photopicker), which Maven Central
 * does not serve. Shown with show(FragmentManager, tag), it asks for read access to the device's
 * images, opens the platform's picker over MediaStore images (with the camera offered beside it
 * when allowed), and hands the picked Uris to the Callback: the parent fragment or the activity.
 * A camera shot is handed back as a file Uri.
 */
package lv.chi.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class PhotoPickerFragment extends DialogFragment {

    public interface Callback {
        void onImagesPicked(@NotNull ArrayList<Uri> photos);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public PhotoPickerFragment newInstance(boolean multiple, boolean allowCamera, int maxSelection, int theme) {
            Bundle args = new Bundle();
            args.putBoolean(KEY_MULTIPLE, multiple);
            args.putBoolean(KEY_CAMERA, allowCamera);
            args.putInt(KEY_MAX, maxSelection);
            // The theme is stored but never read, so the platform picker keeps its own look rather
            // than the library's themed gallery.
            args.putInt(KEY_THEME, theme);
            PhotoPickerFragment fragment = new PhotoPickerFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private static final String KEY_MULTIPLE = "multiple";
    private static final String KEY_CAMERA = "allow_camera";
    private static final String KEY_MAX = "max_selection";
    private static final String KEY_THEME = "theme";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final int REQUEST_PERMISSION = 7001;
    private static final int REQUEST_PICK = 7002;

    private File cameraFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform picker is the whole interface, so this fragment shows no dialog of its own.
        setShowsDialog(false);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(KEY_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        } else {
            dismissAllowingStateLoss();
        }
    }

    private void openPicker() {
        Bundle args = requireArguments();
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, args.getBoolean(KEY_MULTIPLE));
        Intent chooser = Intent.createChooser(pick, null);
        Intent camera = args.getBoolean(KEY_CAMERA) ? cameraIntent() : null;
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    /** The camera writes into a cache file shared through the app's FileProvider, if one is set. */
    private Intent cameraIntent() {
        String authority = ChiliPhotoPicker.INSTANCE.getAuthority();
        if (authority == null) {
            return null;
        }
        try {
            File dir = new File(requireContext().getCacheDir(), "photos");
            dir.mkdirs();
            cameraFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(requireContext(), authority, cameraFile);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return camera;
        } catch (RuntimeException e) {
            cameraFile = null;
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                picked.add(data.getData());
            } else if (cameraFile != null && cameraFile.length() > 0) {
                picked.add(Uri.fromFile(cameraFile));
            }
        }
        Bundle args = requireArguments();
        // The limit is applied only after picking, by dropping extra Uris from the end. The
        // platform picker does not stop the user from selecting more, and a maximum of zero or
        // less counts as one.
        int max = args.getBoolean(KEY_MULTIPLE) ? Math.max(1, args.getInt(KEY_MAX)) : 1;
        while (picked.size() > max) {
            picked.remove(picked.size() - 1);
        }
        Callback callback = getParentFragment() instanceof Callback ? (Callback) getParentFragment()
                : getActivity() instanceof Callback ? (Callback) getActivity() : null;
        if (callback != null && !picked.isEmpty()) {
            callback.onImagesPicked(picked);
        }
        dismissAllowingStateLoss();
    }
}
