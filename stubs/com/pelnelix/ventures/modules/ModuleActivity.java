/*
 * Stand-in for the screens of modules this project doesn't hold (media asset / account application,
 * short video, live, manuscripts, Q&A): one plain screen that shows which module it stands for and
 * what it was opened with.
 */
package com.pelnelix.ventures.modules;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

public class ModuleActivity extends AppCompatActivity {

    public static final String MODULE = "module";
    public static final String ASSET = "asset";
    public static final String SHORT_VIDEO = "short_video";
    public static final String LIVE = "live";
    public static final String MANUSCRIPT = "manuscript";
    public static final String QA = "qa";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(describe(getIntent().getExtras()));
        setContentView(text);
    }

    /** One "key: value" line per entry, sorted by key. */
    public static String describe(Bundle bundle) {
        StringBuilder out = new StringBuilder();
        if (bundle != null) {
            for (String key : new TreeSet<>(bundle.keySet())) {
                out.append(key).append(": ").append(bundle.get(key)).append('\n');
            }
        }
        return out.toString();
    }
}
