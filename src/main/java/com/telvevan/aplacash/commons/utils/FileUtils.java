package com.telvevan.aplacash.commons.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/**
 * Utils for file managment
 */

public class FileUtils {

    /**
     * Get Mime Type (PDF, JPEG, PNG, JPG, etc.) of a file (path)
     *
     * @param context The context
     * @param uri The file uri
     * @return Mime type
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;

        // A null scheme throws here. Content URIs ask the resolver, and all others guess from the
        // extension.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            // The result can be null if there is no extension or it is not a known one.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }

        return mimeType;
    }

}
