/*
 * Binds the views of the matrix_video_media layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by ID. bind constructs the
 * binding only after every lookup succeeds, so an instance exists only when all ten child views
 * were found; otherwise bind throws before any object is made. Each field is final and set once in
 * the constructor.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixVideoMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allowComm;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final CheckBox commNeedCheck;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final CheckBox original;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final TextView tvVideoSynopsis;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * The constructor is private, so instances come only from bind, after all lookups have
   * succeeded.
   */
  private MatrixVideoMediaBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allowComm,
      @NonNull Button btnPost, @NonNull CheckBox commNeedCheck, @NonNull ImageView imageCover,
      @NonNull CheckBox original, @NonNull TextView tvIntro, @NonNull TextView tvKey,
      @NonNull TextView tvResource, @NonNull TextView tvVideoSynopsis,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.allowComm = allowComm;
    this.btnPost = btnPost;
    this.commNeedCheck = commNeedCheck;
    this.imageCover = imageCover;
    this.original = original;
    this.tvIntro = tvIntro;
    this.tvKey = tvKey;
    this.tvResource = tvResource;
    this.tvVideoSynopsis = tvVideoSynopsis;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixVideoMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixVideoMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, and the view is added afterwards.
    // Inflating with true would return the parent rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.matrix_video_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixVideoMediaBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Each lookup breaks out of this block on the first null, so later IDs are not searched. For
    // example, if btn_post is missing, id stays R.id.btn_post and the error names that resource
    // even when later views are missing too.
    missingId: {
      id = R.id.allow_comm;
      CheckBox allowComm = ViewBindings.findChildViewById(rootView, id);
      if (allowComm == null) {
        break missingId;
      }

      id = R.id.btn_post;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.comm_need_check;
      CheckBox commNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commNeedCheck == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.original;
      CheckBox original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_resource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.tv_video_synopsis;
      TextView tvVideoSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new MatrixVideoMediaBinding((LinearLayout) rootView, allowComm, btnPost, commNeedCheck,
          imageCover, original, tvIntro, tvKey, tvResource, tvVideoSynopsis, tvVideoTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. A
    // NullPointerException is thrown whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
