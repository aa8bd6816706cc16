/* Stand-in for PhotoPicker (me.iwf.photopicker), which no registry serves: only the members this app calls. */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system picker (ACTION_GET_CONTENT, image/*), copies each chosen picture into
 * cacheDir/photopicker so that a real file path exists, and finishes with RESULT_OK and the paths
 * under PhotoPicker.KEY_SELECTED_PHOTOS; when nothing is chosen (or nothing could be copied) it
 * finishes with RESULT_CANCELED.
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_SYSTEM_PICKER = 1;

    private int maxCount;
    private boolean showGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 1));
        showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        setResult(RESULT_CANCELED);
        if (savedInstanceState != null) {
            // recreated while the system picker was open: its result still comes here
            return;
        }
        // Choosing is handed to the system picker, unlike the library, which shows its own grid of
        // gallery photos with an optional camera tile.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        final List<Uri> uris = chosenUris(data);
        if (uris.isEmpty()) {
            finish();
            return;
        }
        // copying may take a while for large pictures: keep it off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = copyToCache(uris);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!paths.isEmpty()) {
                            Intent result = new Intent();
                            result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
                            setResult(RESULT_OK, result);
                        }
                        finish();
                    }
                });
            }
        }, "PhotoPickerCopy").start();
    }

    private List<Uri> chosenUris(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = Build.VERSION.SDK_INT >= 16 ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private ArrayList<String> copyToCache(List<Uri> uris) {
        ArrayList<String> paths = new ArrayList<String>();
        File dir = new File(getCacheDir(), "photopicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return paths;
        }
        ContentResolver resolver = getContentResolver();
        long stamp = System.currentTimeMillis();
        // Pictures beyond maxCount are dropped without telling the user, whereas the library's own
        // grid stops further selection once the count is reached.
        for (int i = 0; i < uris.size() && paths.size() < maxCount; i++) {
            Uri uri = uris.get(i);
            String mime = resolver.getType(uri);
            if (!showGif && "image/gif".equalsIgnoreCase(mime)) {
                continue;
            }
            // The returned paths point to copies in the app cache, not to the pictures' own files
            // as the library returns them.
            File target = new File(dir, "photo_" + stamp + "_" + i + "." + extensionFor(uri, mime));
            if (copy(resolver, uri, target)) {
                paths.add(target.getAbsolutePath());
            }
        }
        return paths;
    }

    private static String extensionFor(Uri uri, String mime) {
        String ext = mime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) : null;
        if (ext == null) {
            ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return ext != null && ext.length() > 0 ? ext : "jpg";
    }

    private static boolean copy(ContentResolver resolver, Uri uri, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            out = null;
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        } catch (SecurityException e) {
            target.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
