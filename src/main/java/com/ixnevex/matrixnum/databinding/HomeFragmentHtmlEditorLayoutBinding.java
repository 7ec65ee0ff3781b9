/*
 * Finds every view that home_fragment_html_editor_layout declares by id, checks that each is
 * present, and keeps them in typed final fields so callers reach them without findViewById.
 * Instances come only from inflate or bind. inflate creates the view tree and hands its root to
 * bind. bind looks the ids up in a fixed order and then calls the private constructor with all
 * results. The included type layout is bound through MatrixCreateManuscriptTypeLayoutBinding, so
 * its inner views sit under includeLayout. A missing id ends bind with a NullPointerException that
 * names that id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Typed references to the views of home_fragment_html_editor_layout, written by hand in the shape of a generated binding.
 */
public final class HomeFragmentHtmlEditorLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout, so a
   * root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the TextViews named action_*. Every public view field is final and set only by the
   * constructor, which bind calls only after each lookup returned non-null, so no field of a
   * returned binding is null.
   */
  @NonNull
  public final TextView actionAddHeading;

  @NonNull
  public final TextView actionAlignCenter;

  @NonNull
  public final TextView actionAlignLeft;

  @NonNull
  public final TextView actionAlignRight;

  @NonNull
  public final TextView actionBold;

  @NonNull
  public final TextView actionInsertImage;

  @NonNull
  public final TextView actionInsertVideo;

  @NonNull
  public final TextView actionItalic;

  @NonNull
  public final TextView actionRedo;

  @NonNull
  public final TextView actionReductHeading;

  @NonNull
  public final TextView actionUnderline;

  @NonNull
  public final TextView actionUndo;

  /**
   * CheckBoxes are bound as views; their checked state is read or set by the code holding the
   * binding, and nothing here keeps a value.
   */
  @NonNull
  public final CheckBox allowComm;

  /**
   * Must be a LinearLayout; another ViewGroup under bottom_menu fails the cast in bind even if it
   * would hold the same children.
   */
  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final CheckBox commNeedCheck;

  /**
   * EditText fields keep the views, not their text; read getText when the value is needed, since
   * the text changes as the user types.
   */
  @NonNull
  public final EditText editTitle;

  /**
   * The only field typed to a third-party view, the RichEditor from jp.wasabeef.richeditor; the
   * layout must use that class under editor_content for bind to succeed.
   */
  @NonNull
  public final RichEditor editorContent;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etResource;

  /**
   * Frame fields exist only for the second and third cover slots; the first slot has its image and
   * delete views but no frame here.
   */
  @NonNull
  public final FrameLayout frameCover2;

  @NonNull
  public final FrameLayout frameCover3;

  @NonNull
  public final ImageView imageCover1;

  @NonNull
  public final ImageView imageCover2;

  @NonNull
  public final ImageView imageCover3;

  /**
   * Delete views are separate from the cover images, one per slot, numbered 1 to 3 like
   * imageCover1 to imageCover3.
   */
  @NonNull
  public final ImageView imageDelet1;

  @NonNull
  public final ImageView imageDelet2;

  @NonNull
  public final ImageView imageDelet3;

  /**
   * A nested binding rather than a view: bind passes the include's root to
   * MatrixCreateManuscriptTypeLayoutBinding.bind and keeps what it returns, so the included views
   * are reached as includeLayout.recyclerType, includeLayout.searchType and
   * includeLayout.lineatTag.
   */
  @NonNull
  public final MatrixCreateManuscriptTypeLayoutBinding includeLayout;

  @NonNull
  public final LinearLayout linearCover;

  @NonNull
  public final CheckBox original;

  /**
   * The group and its three buttons are bound separately: the group reports which id is checked,
   * and each button can also be used on its own.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoImg;

  @NonNull
  public final RadioButton radioSingleImg;

  @NonNull
  public final RadioButton radioThreeImg;

  /**
   * A TextView apart from editTitle; nothing in this class links the two, so any text it shows is
   * set by the code using the binding.
   */
  @NonNull
  public final TextView tvTitleLength;

  /**
   * Typed as plain View, the loosest type, so any view class under these ids binds without a cast
   * failure.
   */
  @NonNull
  public final View viewBlue;

  @NonNull
  public final View viewGray;

  @NonNull
  public final View viewGreen;

  @NonNull
  public final View viewOrange;

  @NonNull
  public final View viewPink;

  @NonNull
  public final View viewPurple;

  @NonNull
  public final View viewRed;

  @NonNull
  public final View viewYellow;

  /**
   * Private, so the only way to build one is through bind, which has already checked every
   * argument; arguments are matched by position, so their order must agree with the return in
   * bind.
   */
  private HomeFragmentHtmlEditorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView actionAddHeading, @NonNull TextView actionAlignCenter, @NonNull TextView actionAlignLeft, @NonNull TextView actionAlignRight, @NonNull TextView actionBold, @NonNull TextView actionInsertImage, @NonNull TextView actionInsertVideo, @NonNull TextView actionItalic, @NonNull TextView actionRedo, @NonNull TextView actionReductHeading, @NonNull TextView actionUnderline, @NonNull TextView actionUndo, @NonNull CheckBox allowComm, @NonNull LinearLayout bottomMenu, @NonNull CheckBox commNeedCheck, @NonNull EditText editTitle, @NonNull RichEditor editorContent, @NonNull EditText etIntro, @NonNull EditText etKey, @NonNull EditText etResource, @NonNull FrameLayout frameCover2, @NonNull FrameLayout frameCover3, @NonNull ImageView imageCover1, @NonNull ImageView imageCover2, @NonNull ImageView imageCover3, @NonNull ImageView imageDelet1, @NonNull ImageView imageDelet2, @NonNull ImageView imageDelet3, @NonNull MatrixCreateManuscriptTypeLayoutBinding includeLayout, @NonNull LinearLayout linearCover, @NonNull CheckBox original, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNoImg, @NonNull RadioButton radioSingleImg, @NonNull RadioButton radioThreeImg, @NonNull TextView tvTitleLength, @NonNull View viewBlue, @NonNull View viewGray, @NonNull View viewGreen, @NonNull View viewOrange, @NonNull View viewPink, @NonNull View viewPurple, @NonNull View viewRed, @NonNull View viewYellow) {
    this.rootView = rootView;
    this.actionAddHeading = actionAddHeading;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignRight = actionAlignRight;
    this.actionBold = actionBold;
    this.actionInsertImage = actionInsertImage;
    this.actionInsertVideo = actionInsertVideo;
    this.actionItalic = actionItalic;
    this.actionRedo = actionRedo;
    this.actionReductHeading = actionReductHeading;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.allowComm = allowComm;
    this.bottomMenu = bottomMenu;
    this.commNeedCheck = commNeedCheck;
    this.editTitle = editTitle;
    this.editorContent = editorContent;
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
    this.includeLayout = includeLayout;
    this.linearCover = linearCover;
    this.original = original;
    this.radioGroup = radioGroup;
    this.radioNoImg = radioNoImg;
    this.radioSingleImg = radioSingleImg;
    this.radioThreeImg = radioThreeImg;
    this.tvTitleLength = tvTitleLength;
    this.viewBlue = viewBlue;
    this.viewGray = viewGray;
    this.viewGreen = viewGreen;
    this.viewOrange = viewOrange;
    this.viewPink = viewPink;
    this.viewPurple = viewPurple;
    this.viewRed = viewRed;
    this.viewYellow = viewYellow;
  }

  /**
   * Returns the same root view the binding was made from, ready for setContentView or a fragment's
   * onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root gets no layout params from a parent
   * and the caller adds it wherever it needs.
   */
  @NonNull
  public static HomeFragmentHtmlEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHtmlEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the result is the layout's own root; a non-null parent
    // still supplies its layout params. Attaching happens afterwards by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_fragment_html_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as a tree the caller built.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHtmlEditorLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the block it still names the id
    // that was not found, and the error message uses it.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks to the error code after the
    // block, and only the return at its end yields a binding.
    missingId: {
      id = R.id.action_add_heading;
      // Lookups run in this fixed order and stop at the first miss, so only one id is reported: a
      // layout missing both edit_title and et_key reports edit_title, and et_key shows up only on
      // a later run.
      TextView actionAddHeading = ViewBindings.findChildViewById(rootView, id);
      if (actionAddHeading == null) {
        break missingId;
      }

      id = R.id.action_align_center;
      TextView actionAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignCenter == null) {
        break missingId;
      }

      id = R.id.action_align_left;
      TextView actionAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignLeft == null) {
        break missingId;
      }

      id = R.id.action_align_right;
      TextView actionAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignRight == null) {
        break missingId;
      }

      id = R.id.action_bold;
      TextView actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_insert_image;
      TextView actionInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertImage == null) {
        break missingId;
      }

      id = R.id.action_insert_video;
      TextView actionInsertVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertVideo == null) {
        break missingId;
      }

      id = R.id.action_italic;
      TextView actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_redo;
      TextView actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_reduct_heading;
      TextView actionReductHeading = ViewBindings.findChildViewById(rootView, id);
      if (actionReductHeading == null) {
        break missingId;
      }

      id = R.id.action_underline;
      TextView actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      TextView actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.allow_comm;
      CheckBox allowComm = ViewBindings.findChildViewById(rootView, id);
      if (allowComm == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.comm_need_check;
      CheckBox commNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commNeedCheck == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editor_content;
      // Assigning the result to a RichEditor local casts it, so a view of another class here
      // throws ClassCastException rather than the NullPointerException below; the same holds for
      // every typed local.
      RichEditor editorContent = ViewBindings.findChildViewById(rootView, id);
      if (editorContent == null) {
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

      id = R.id.image_cover1;
      ImageView imageCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover1 == null) {
        break missingId;
      }

      id = R.id.image_cover2;
      ImageView imageCover2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover2 == null) {
        break missingId;
      }

      id = R.id.image_cover3;
      ImageView imageCover3 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.include_layout;
      // Taken as a plain View because its own contents are checked by the nested bind on the next
      // line.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw its own NullPointerException, naming an
      // id inside the included layout; the remaining lookups below then never run.
      MatrixCreateManuscriptTypeLayoutBinding binding_includeLayout = MatrixCreateManuscriptTypeLayoutBinding.bind(includeLayout);

      id = R.id.linear_cover;
      LinearLayout linearCover = ViewBindings.findChildViewById(rootView, id);
      if (linearCover == null) {
        break missingId;
      }

      id = R.id.original;
      CheckBox original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_no_img;
      RadioButton radioNoImg = ViewBindings.findChildViewById(rootView, id);
      if (radioNoImg == null) {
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

      id = R.id.tv_title_length;
      TextView tvTitleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLength == null) {
        break missingId;
      }

      id = R.id.view_blue;
      View viewBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewBlue == null) {
        break missingId;
      }

      id = R.id.view_gray;
      View viewGray = ViewBindings.findChildViewById(rootView, id);
      if (viewGray == null) {
        break missingId;
      }

      id = R.id.view_green;
      View viewGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewGreen == null) {
        break missingId;
      }

      id = R.id.view_orange;
      View viewOrange = ViewBindings.findChildViewById(rootView, id);
      if (viewOrange == null) {
        break missingId;
      }

      id = R.id.view_pink;
      View viewPink = ViewBindings.findChildViewById(rootView, id);
      if (viewPink == null) {
        break missingId;
      }

      id = R.id.view_purple;
      View viewPurple = ViewBindings.findChildViewById(rootView, id);
      if (viewPurple == null) {
        break missingId;
      }

      id = R.id.view_red;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      id = R.id.view_yellow;
      View viewYellow = ViewBindings.findChildViewById(rootView, id);
      if (viewYellow == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; this cast is the only check on the root's
      // class.
      return new HomeFragmentHtmlEditorLayoutBinding((LinearLayout) rootView, actionAddHeading, actionAlignCenter, actionAlignLeft, actionAlignRight, actionBold, actionInsertImage, actionInsertVideo, actionItalic, actionRedo, actionReductHeading, actionUnderline, actionUndo, allowComm, bottomMenu, commNeedCheck, editTitle, editorContent, etIntro, etKey, etResource, frameCover2, frameCover3, imageCover1, imageCover2, imageCover3, imageDelet1, imageDelet2, imageDelet3, binding_includeLayout, linearCover, original, radioGroup, radioNoImg, radioSingleImg, radioThreeImg, tvTitleLength, viewBlue, viewGray, viewGreen, viewOrange, viewPink, viewPurple, viewRed, viewYellow);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g. one ending in
    // id/edit_title, so the message shows the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so code that holds a binding can
    // use every field without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
