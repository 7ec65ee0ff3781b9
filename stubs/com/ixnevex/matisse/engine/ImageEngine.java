/* Stand-in for the maker's media picker (not served): how it draws thumbnails. */
package com.ixnevex.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int size, ImageView imageView, Uri uri);
}
