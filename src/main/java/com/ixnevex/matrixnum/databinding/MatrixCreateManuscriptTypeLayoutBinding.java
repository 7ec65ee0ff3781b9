/*
 * Binds matrix_create_manuscript_type_layout: a LinearLayout root holding a RecyclerView at
 * recycler_type and a TextView at search_type. inflate builds the tree and passes its root to
 * bind. bind checks both ids and then keeps the root twice, as rootView and as lineatTag.
 * HomeFragmentHtmlEditorLayoutBinding calls this bind for its include.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * Typed references to the views of matrix_create_manuscript_type_layout, written by hand in the shape of a generated binding.
 */
public final class MatrixCreateManuscriptTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as getRoot(), so a click listener set on it covers the whole layout.
   */
  @NonNull
  public final LinearLayout lineatTag;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final TextView searchType;

  private MatrixCreateManuscriptTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineatTag, @NonNull RecyclerView recyclerType, @NonNull TextView searchType) {
    this.rootView = rootView;
    this.lineatTag = lineatTag;
    this.recyclerType = recyclerType;
    this.searchType = searchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixCreateManuscriptTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixCreateManuscriptTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds afterwards, so the returned root is the layout's own view;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.matrix_create_manuscript_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixCreateManuscriptTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the two children are looked up; a missing one breaks to the error below with id still
    // naming it, e.g. search_type if the TextView is absent.
    missingId: {
      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.search_type;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      // The root gets no id lookup and is cast directly, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view error.
      LinearLayout lineatTag = (LinearLayout) rootView;

      return new MatrixCreateManuscriptTypeLayoutBinding((LinearLayout) rootView, lineatTag, recyclerType, searchType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
