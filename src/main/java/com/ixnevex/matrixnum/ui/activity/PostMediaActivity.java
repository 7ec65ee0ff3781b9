/*
 * Hosts one publishing form chosen by the class_type extra and forwards the title bar's publish
 * tap to that form's send method. On first creation the form is built from the extras and added to
 * fl_container. After recreation, the form the fragment manager restored there is looked up
 * instead. An unknown type, or the video type with no picked path, finishes the screen at once.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.ui.AtlasFragment;
import com.ixnevex.matrixnum.ui.HtmlEditorFragment;
import com.ixnevex.matrixnum.ui.LinkOutFragment;
import com.ixnevex.matrixnum.ui.MediaArticleFragment;
import com.ixnevex.matrixnum.ui.VideoMediaFragment;

import java.util.List;

/**
 * The publishing screen: shows the form that the class_type extra names; "发布" submits it.
 */
public class PostMediaActivity extends BaseActivity {
    /**
     * Values of the class_type extra; each selects one form and one title.
     */
    public static final String ARTICLE_TYPE = "article_type";
    public static final String HTML_TYPE = "html_type";
    public static final String LINK_TYPE = "link_type";
    public static final String VIDEO_TYPE = "video_type";
    public static final String ATLAS_TYPE = "atlas_type";

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matrix_activity_post_media);
        TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());

        String classType = getIntent().getStringExtra("class_type");
        // content_id defaults to 0 and is passed only to the article and html forms.
        int contentId = getIntent().getIntExtra("content_id", 0);
        // After recreation the fragment manager has already restored the form, so adding a new one
        // would stack a second form.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        } else if (ARTICLE_TYPE.equals(classType)) {
            fragment = MediaArticleFragment.newInstance(contentId);
        } else if (HTML_TYPE.equals(classType)) {
            fragment = HtmlEditorFragment.Companion.newInstance(getIntent().getStringExtra("info_id"), contentId);
        } else if (LINK_TYPE.equals(classType)) {
            fragment = new LinkOutFragment();
        } else if (VIDEO_TYPE.equals(classType)) {
            // the picker opens this screen with the picked video's path
            List<String> paths = Matisse.obtainPathResult(getIntent());
            if (!paths.isEmpty()) {
                fragment = VideoMediaFragment.newInstance(paths.get(0));
            }
        } else if (ATLAS_TYPE.equals(classType)) {
            fragment = new AtlasFragment();
        }
        // The title is set apart from the fragment choice, so it is applied after recreation as
        // well.
        if (ARTICLE_TYPE.equals(classType)) {
            tvTitle.setText(R.string.matrix_like_article);
        } else if (HTML_TYPE.equals(classType)) {
            tvTitle.setText(R.string.matrix_like_html);
        } else if (LINK_TYPE.equals(classType)) {
            tvTitle.setText(R.string.matrix_like_link);
        } else if (VIDEO_TYPE.equals(classType)) {
            tvTitle.setText(R.string.matrix_like_video);
        } else if (ATLAS_TYPE.equals(classType)) {
            tvTitle.setText(R.string.matrix_like_atlas);
        }
        // Also reached after recreation if the container holds no fragment.
        if (fragment == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            // commitNow attaches the form synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        }
    }

    /** Submits the shown form through its own send method. */
    private void publish() {
        // Each branch casts to the form's class and calls its own send method; a fragment matching
        // none of them makes the tap do nothing.
        if (fragment instanceof MediaArticleFragment) {
            ((MediaArticleFragment) fragment).sendMediaMsg();
        } else if (fragment instanceof HtmlEditorFragment) {
            ((HtmlEditorFragment) fragment).postNews();
        } else if (fragment instanceof LinkOutFragment) {
            ((LinkOutFragment) fragment).pushLink();
        } else if (fragment instanceof VideoMediaFragment) {
            ((VideoMediaFragment) fragment).postVideo();
        } else if (fragment instanceof AtlasFragment) {
            ((AtlasFragment) fragment).postAtlas();
        }
    }
}
