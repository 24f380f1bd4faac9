/*
 * Wraps content committed through an input method, namely a content URI, its clip description and
 * a link URI, behind one interface. On API 25 and later it delegates to the platform
 * InputContentInfo; earlier it only stores the three values. Callers go through impl either way.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoHolder {
    public final InputContentInfoWrapper impl;

    public InputContentInfoHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // In both implementations the first URI becomes the content URI and the second the link
        // URI.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25InputContent(uri, clipDescription, uri2);
        } else {
            this.impl = new LegacyInputContent(uri, clipDescription, uri2);
        }
    }

    public InputContentInfoHolder(InputContentInfoWrapper inputContentInfoWrapper) {
        this.impl = inputContentInfoWrapper;
    }

    /**
     * unwrap returns the backing platform object when one exists, otherwise null.
     */
    public interface InputContentInfoWrapper {
        Object unwrap();

        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();
    }

    public static final class LegacyInputContent implements InputContentInfoWrapper {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.contentUri = uri;
            this.description = clipDescription;
            this.linkUri = uri2;
        }

        /**
         * No platform object exists in this implementation, so null is returned.
         */
        @Override
        public final Object unwrap() {
            return null;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * Without a platform object there is no permission to grant, so this does nothing.
         */
        @Override
        public final void requestPermission() {
        }
    }

    public static final class Api25InputContent implements InputContentInfoWrapper {
        public final InputContentInfo info;

        /**
         * Casts the argument, so anything other than an InputContentInfo fails with
         * ClassCastException.
         */
        public Api25InputContent(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public final Object unwrap() {
            return this.info;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            // Delegates to the platform, which requests temporary read access to the content URI.
            this.info.requestPermission();
        }

        public Api25InputContent(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }
    }
}
