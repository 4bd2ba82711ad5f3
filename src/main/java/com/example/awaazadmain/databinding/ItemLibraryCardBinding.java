/*
 * Ties the library card layout to typed references for its eight child views. These are two action
 * buttons, a control row, a cover image, a circular progress indicator, a status label, and author
 * and title text. inflate loads R.layout.item_library_card and passes the root to bind. bind finds
 * each child in a fixed order and builds the holder only once all eight are present; otherwise it
 * throws and names the first missing id. Callers reach the card through getRoot and the children
 * through the public fields.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Every field is final and assigned once, so one instance always refers to the same views from a
 * single inflation.
 */
public final class ItemLibraryCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnMainAction;

  @NonNull
  public final ImageButton btnSecondaryAction;

  /**
   * The LinearLayout that groups the controls; its children are the two action buttons only if the
   * layout nests them there, which bind does not check.
   */
  @NonNull
  public final LinearLayout ctlControls;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * A Material CircularProgressIndicator, not a plain ProgressBar, so callers use its progress and
   * indicator API.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  private ItemLibraryCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnMainAction, @NonNull ImageButton btnSecondaryAction,
      @NonNull LinearLayout ctlControls, @NonNull ShapeableImageView ivCover,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView statusLabel,
      @NonNull TextView tvAuthor, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMainAction = btnMainAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.ctlControls = ctlControls;
    this.ivCover = ivCover;
    this.progressIndicator = progressIndicator;
    this.statusLabel = statusLabel;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, so no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. The parent, if given, only supplies layout params,
    // and attaching is left to the branch below so bind gets the card root.
    View root = inflater.inflate(R.layout.item_library_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnMainAction;
      // If a view with this id exists but is not an ImageButton, the assignment throws
      // ClassCastException instead of taking the missing-id path; the same holds for every typed
      // lookup below.
      ImageButton btnMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAction == null) {
        break missingId;
      }

      id = R.id.btnSecondaryAction;
      ImageButton btnSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondaryAction == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so with several views missing, only the earliest in this
      // sequence is reported. For example, if both ctlControls and tvTitle are absent, the message
      // names ctlControls.
      id = R.id.ctlControls;
      LinearLayout ctlControls = ViewBindings.findChildViewById(rootView, id);
      if (ctlControls == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView. The found children are passed
      // in the same order as the constructor parameters.
      return new ItemLibraryCardBinding((MaterialCardView) rootView, btnMainAction,
          btnSecondaryAction, ctlControls, ivCover, progressIndicator, statusLabel, tvAuthor,
          tvTitle);
    }
    // Reached only through a break, so id is the first lookup that returned null, never an id
    // whose view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
