/* Stand-in for the maker's media picker (not served): thumbnails drawn with Glide. */
package com.ixnevex.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int size, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(size, size).centerCrop().into(imageView);
    }
}
