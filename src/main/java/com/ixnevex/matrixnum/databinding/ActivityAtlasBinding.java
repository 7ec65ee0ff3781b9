/*
 * Binds the views of the atlas editing layout to typed final fields, so callers reach them without
 * doing their own lookups. inflate builds the layout and passes its root to bind. bind looks up
 * each required view by id in a fixed order and wraps the included tag layout in a binding of its
 * own. It constructs the object only when every view is found; the first view that is absent ends
 * the search and raises an exception naming its resource id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The fields are public and final, so a binding points at the same views for its whole life; a new
 * view tree needs a new inflate or bind.
 */
public final class ActivityAtlasBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to ConstraintLayout, so
   * any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCover;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etResource;

  @NonNull
  public final FrameLayout frameCover2;

  @NonNull
  public final FrameLayout frameCover3;

  @NonNull
  public final XRatioImageView imageCover1;

  @NonNull
  public final XRatioImageView imageCover2;

  @NonNull
  public final XRatioImageView imageCover3;

  @NonNull
  public final ImageView imageDelet1;

  @NonNull
  public final ImageView imageDelet2;

  @NonNull
  public final ImageView imageDelet3;

  @NonNull
  public final LinearLayout linearButtom;

  @NonNull
  public final LinearLayout linearCover;

  @NonNull
  public final LinearLayout linearTop;

  /**
   * Wraps the included tag layout; it is a nested binding object rather than a view, and its own
   * fields reach the inner views.
   */
  @NonNull
  public final MatrixCreateManuscriptTypeLayoutBinding lineatTag;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSingleImg;

  @NonNull
  public final RadioButton radioThreeImg;

  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityAtlasBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddCover,
      @NonNull Button btnAddImage, @NonNull EditText editTitle, @NonNull EditText etIntro,
      @NonNull EditText etKey, @NonNull EditText etResource, @NonNull FrameLayout frameCover2,
      @NonNull FrameLayout frameCover3, @NonNull XRatioImageView imageCover1,
      @NonNull XRatioImageView imageCover2, @NonNull XRatioImageView imageCover3,
      @NonNull ImageView imageDelet1, @NonNull ImageView imageDelet2, @NonNull ImageView imageDelet3,
      @NonNull LinearLayout linearButtom, @NonNull LinearLayout linearCover,
      @NonNull LinearLayout linearTop, @NonNull MatrixCreateManuscriptTypeLayoutBinding lineatTag,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioSingleImg,
      @NonNull RadioButton radioThreeImg, @NonNull SwipeRecyclerView recycler,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAddCover = btnAddCover;
    this.btnAddImage = btnAddImage;
    this.editTitle = editTitle;
    this.etIntro = etIntro;
    this.etKey = etKey;
    this.etResource = etResource;
    this.frameCover2 = frameCover2;
    this.frameCover3 = frameCover3;
    this.imageCover1 = imageCover1;
    this.imageCover2 = imageCover2;
    this.imageCover3 = imageCover3;
    this.imageDelet1 = imageDelet1;
    this.imageDelet2 = imageDelet2;
    this.imageDelet3 = imageDelet3;
    this.linearButtom = linearButtom;
    this.linearCover = linearCover;
    this.linearTop = linearTop;
    this.lineatTag = lineatTag;
    this.radioGroup = radioGroup;
    this.radioSingleImg = radioSingleImg;
    this.radioThreeImg = radioThreeImg;
    this.recycler = recycler;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that the root is added by hand below; the parent
    // still supplies layout params, and attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtlasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id tried last, so after a break out of this block it names the absent
    // view; lookups run in field order and stop at the first miss, so if btn_add_image is absent
    // the message names that id and no later view is searched.
    missingId: {
      id = R.id.btn_add_cover;
      Button btnAddCover = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCover == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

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

      id = R.id.et_resource;
      EditText etResource = ViewBindings.findChildViewById(rootView, id);
      if (etResource == null) {
        break missingId;
      }

      id = R.id.frame_cover2;
      FrameLayout frameCover2 = ViewBindings.findChildViewById(rootView, id);
      if (frameCover2 == null) {
        break missingId;
      }

      id = R.id.frame_cover3;
      FrameLayout frameCover3 = ViewBindings.findChildViewById(rootView, id);
      if (frameCover3 == null) {
        break missingId;
      }

      id = R.id.image_cover_1;
      XRatioImageView imageCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover1 == null) {
        break missingId;
      }

      id = R.id.image_cover_2;
      XRatioImageView imageCover2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover2 == null) {
        break missingId;
      }

      id = R.id.image_cover_3;
      XRatioImageView imageCover3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover3 == null) {
        break missingId;
      }

      id = R.id.image_delet1;
      ImageView imageDelet1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelet1 == null) {
        break missingId;
      }

      id = R.id.image_delet2;
      ImageView imageDelet2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelet2 == null) {
        break missingId;
      }

      id = R.id.image_delet3;
      ImageView imageDelet3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelet3 == null) {
        break missingId;
      }

      id = R.id.linear_buttom;
      LinearLayout linearButtom = ViewBindings.findChildViewById(rootView, id);
      if (linearButtom == null) {
        break missingId;
      }

      id = R.id.linear_cover;
      LinearLayout linearCover = ViewBindings.findChildViewById(rootView, id);
      if (linearCover == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.lineat_tag;
      // Looked up as a plain View because the included layout is wrapped below through its own
      // bind method.
      View lineatTag = ViewBindings.findChildViewById(rootView, id);
      if (lineatTag == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself has been found.
      MatrixCreateManuscriptTypeLayoutBinding binding_lineatTag = MatrixCreateManuscriptTypeLayoutBinding.bind(lineatTag);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_single_img;
      RadioButton radioSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (radioSingleImg == null) {
        break missingId;
      }

      id = R.id.radio_three_img;
      RadioButton radioThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (radioThreeImg == null) {
        break missingId;
      }

      id = R.id.recycler;
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Only checked for presence; as a plain View, any view type matches.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root cast is the last step that can
      // fail.
      return new ActivityAtlasBinding((ConstraintLayout) rootView, btnAddCover, btnAddImage,
          editTitle, etIntro, etKey, etResource, frameCover2, frameCover3, imageCover1, imageCover2,
          imageCover3, imageDelet1, imageDelet2, imageDelet3, linearButtom, linearCover, linearTop,
          binding_lineatTag, radioGroup, radioSingleImg, radioThreeImg, recycler, viewLine);
    }
    // Turns the numeric id into its resource name for the message, for example a name ending in
    // id/btn_add_cover when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
