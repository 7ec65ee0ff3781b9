/*
 * Stand-in for the maker's media picker screen (not served): lists the device's images or videos (MediaStore),
 * "确定" returns the checked files' paths, or, with a turn-to class, opens that class with them and the key values.
 */
package com.ixnevex.matisse.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Map;

public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_VIDEO = "extra_video";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_MAX = "extra_max";
    public static final String EXTRA_TURN_TO = "extra_turn_to";
    public static final String EXTRA_KEY_VALUES = "extra_key_values";

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Going over the limit quietly unchecks the tapped row in this stub, whereas the
            // picker library's own screen refuses the pick and shows the user a notice.
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
            }
        });
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                if (list.isItemChecked(i)) {
                    chosen.add(paths.get(i));
                }
            }
            deliver(chosen);
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ok);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @SuppressWarnings("unchecked")
    private void deliver(ArrayList<String> chosen) {
        String turnTo = getIntent().getStringExtra(EXTRA_TURN_TO);
        if (turnTo != null) {
            Intent intent = new Intent().setClassName(this, turnTo).putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, chosen);
            Map<String, String> keyValues = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_KEY_VALUES);
            if (keyValues != null) {
                for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            startActivity(intent);
        } else {
            // Only the path list is returned in this stub; the picker library's screen also
            // returns the chosen items' content Uris under a separate extra.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, chosen));
        }
        finish();
    }
}
