/*
 * Starts screens by Intent. Publishing types go to PostMediaActivity with a class_type extra,
 * except the two QA types. Those, like asset, short video, live and manuscript, open
 * ModuleActivity with a module key, a type and a matrix id. The personal page picks its activity
 * from ServerConfig's head style.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.content.Intent;

import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;
import com.pelnelix.ventures.modules.ModuleActivity;

/**
 * Opens the publishing forms, the personal page and the screens of the other modules.
 */
public class NavigateUtils {

    public static void navigateMedia(Context context, String type) {
        // Both question types go to the QA module instead of the media form. The comparison is
        // case-sensitive, and a null type goes to the form.
        if ("qa_politic".equals(type) || "QA_type".equals(type)) {
            openModule(context, ModuleActivity.QA, type, 0);
            return;
        }
        Intent intent = new Intent(context, PostMediaActivity.class);
        intent.putExtra("class_type", type);
        context.startActivity(intent);
    }

    public static void navigatePic(Context context) {
        navigateMedia(context, "atlas_type");
    }

    public static void navigatePersonMatrix(Context context, int matrixId) {
        // PersonalMatrixNewActivity is used when isNewHeadStyle is true; otherwise
        // PersonalMatrixActivity.
        Intent intent = new Intent(context, ServerConfig.isNewHeadStyle() ? PersonalMatrixNewActivity.class : PersonalMatrixActivity.class);
        intent.putExtra("matrix_id", matrixId);
        context.startActivity(intent);
    }

    public static void navigateAsset(Context context) {
        openModule(context, ModuleActivity.ASSET, null, 0);
    }

    public static void navigateAsset(Context context, String typeTitle) {
        openModule(context, ModuleActivity.ASSET, typeTitle, 0);
    }

    public static void navigateShort(Context context) {
        openModule(context, ModuleActivity.SHORT_VIDEO, null, 0);
    }

    public static void navigateLive(Context context, String type, int matrixId) {
        openModule(context, ModuleActivity.LIVE, type, matrixId);
    }

    public static void navigateManuscript(Context context) {
        openModule(context, ModuleActivity.MANUSCRIPT, null, 0);
    }

    /**
     * Every module gets all three extras; an absent type is sent as null and an absent matrix id
     * as 0.
     */
    private static void openModule(Context context, String module, String type, int matrixId) {
        Intent intent = new Intent(context, ModuleActivity.class);
        intent.putExtra(ModuleActivity.MODULE, module);
        intent.putExtra("type", type);
        intent.putExtra("matrix_id", matrixId);
        context.startActivity(intent);
    }
}
