/* Stand-in for PhotoPicker (me.iwf.photopicker), which no registry serves: only the members this app calls. */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * PhotoPicker.builder()...start(activity, requestCode) starts PhotoPickerActivity for a result.
 * On RESULT_OK the result Intent holds the chosen pictures' file paths as a String ArrayList
 * under KEY_SELECTED_PHOTOS.
 */
public final class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    private PhotoPicker() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int photoCount = 9;
        private boolean showGif = false;

        Builder() {
        }

        /** At most this many pictures are returned. */
        public Builder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** Accepted for compatibility; the system picker this stand-in opens offers no camera. */
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        /** When false, GIF pictures chosen in the system picker are left out of the result. */
        public Builder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        /** Accepted for compatibility; the system picker does its own previewing. */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
