/*
 * View binding for dialog_point_layout. inflate builds the layout, and bind looks up the close and
 * background image views by id. It returns a binding holding them and the LinearLayout root, or
 * throws when either view is missing.
 */
package com.zenbefen.android.app.yanjiang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenbefen.android.app.yanjiang.R;

/**
 * Typed references to the views of dialog_point_layout. After bind returns, every field is non-null.
 */
public final class DialogPointLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView ivBg;

  private DialogPointLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind run on the inflated
    // root itself; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing view, with id holding that view's resource id,
    // so the error names which view was absent.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogPointLayoutBinding((LinearLayout) rootView, imageClose, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
