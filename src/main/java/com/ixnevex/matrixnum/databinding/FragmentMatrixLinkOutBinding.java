/*
 * Gives typed access to the views of the link-out form layout: four text fields, a title field and
 * an included tag layout wrapped in its own binding. inflate creates the layout and hands the root
 * to bind. bind finds each view by id in order and stops at the first one that is absent, throwing
 * with that id's resource name.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class FragmentMatrixLinkOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etResource;

  /**
   * A nested binding for the included tag layout rather than a view; its own fields reach the
   * inner widgets.
   */
  @NonNull
  public final MatrixCreateManuscriptTypeLayoutBinding linearLayoutTag;

  @NonNull
  public final EditText mediaTitle;

  private FragmentMatrixLinkOutBinding(@NonNull LinearLayout rootView, @NonNull EditText etIntro,
      @NonNull EditText etKey, @NonNull EditText etLink, @NonNull EditText etResource,
      @NonNull MatrixCreateManuscriptTypeLayoutBinding linearLayoutTag,
      @NonNull EditText mediaTitle) {
    this.rootView = rootView;
    this.etIntro = etIntro;
    this.etKey = etKey;
    this.etLink = etLink;
    this.etResource = etResource;
    this.linearLayoutTag = linearLayoutTag;
    this.mediaTitle = mediaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatrixLinkOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatrixLinkOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_matrix_link_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatrixLinkOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order decides which id is reported: if both et_key and et_link are absent, the
    // message names et_key, because id is overwritten only when the next lookup starts.
    missingId: {
      id = R.id.et_intro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_resource;
      EditText etResource = ViewBindings.findChildViewById(rootView, id);
      if (etResource == null) {
        break missingId;
      }

      id = R.id.linear_layout_tag;
      // Found as a plain View; the nested bind below wraps it only after it exists.
      View linearLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTag == null) {
        break missingId;
      }
      MatrixCreateManuscriptTypeLayoutBinding binding_linearLayoutTag = MatrixCreateManuscriptTypeLayoutBinding.bind(linearLayoutTag);

      id = R.id.media_title;
      EditText mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown after all lookups have passed.
      return new FragmentMatrixLinkOutBinding((LinearLayout) rootView, etIntro, etKey, etLink,
          etResource, binding_linearLayoutTag, mediaTitle);
    }
    // Resource name of the first absent id, used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
