/* Stand-in for the maker's media picker (not served): the picker's options, then forResult opens it. */
package com.ixnevex.matisse;

import android.content.Intent;

import com.ixnevex.matisse.engine.ImageEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matisse.ui.MatisseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SelectionCreator {
    private final Matisse matisse;
    private final Intent intent;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_VIDEO, mimeTypes.contains(MimeType.VIDEO));
    }

    public SelectionCreator theme(int themeId) {
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** No camera here: capture and its strategy change nothing. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        intent.putExtra(MatisseActivity.EXTRA_MAX, max);
        return this;
    }

    /**
     * The engine is dropped in this stub, whose picker lists file paths as plain text; in the
     * picker library the engine is what draws the grid's thumbnails.
     */
    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator setTurnToClass(String className) {
        intent.putExtra(MatisseActivity.EXTRA_TURN_TO, className);
        return this;
    }

    public SelectionCreator setKeyValues(Map<String, String> keyValues) {
        intent.putExtra(MatisseActivity.EXTRA_KEY_VALUES, new HashMap<>(keyValues));
        return this;
    }

    public void forResult(int requestCode) {
        if (matisse.fragment != null) {
            matisse.fragment.startActivityForResult(intent, requestCode);
        } else {
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
