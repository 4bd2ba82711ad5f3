/*
 * Ties the library content card layout to typed references for a cover image, a download badge, a
 * type icon, a linear progress bar with its container and percent text, and author and title text.
 * inflate loads R.layout.item_library_content and hands the root to bind. bind finds all eight
 * children under a MaterialCardView root and fails fast with the id of the first missing one.
 * Callers change badge, icon and progress state through these fields.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLibraryContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivDownloadBadge;

  @NonNull
  public final ImageView ivTypeIcon;

  /**
   * A plain ProgressBar, so its progress value uses the ProgressBar range set in the layout or by
   * the caller.
   */
  @NonNull
  public final ProgressBar pbContentProgress;

  /**
   * The LinearLayout grouping the progress views, so callers can show or hide them together
   * through this one view.
   */
  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvTitle;

  private ItemLibraryContentBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivDownloadBadge,
      @NonNull ImageView ivTypeIcon, @NonNull ProgressBar pbContentProgress,
      @NonNull LinearLayout progressContainer, @NonNull TextView tvAuthor,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDownloadBadge = ivDownloadBadge;
    this.ivTypeIcon = ivTypeIcon;
    this.pbContentProgress = pbContentProgress;
    this.progressContainer = progressContainer;
    this.tvAuthor = tvAuthor;
    this.tvProgressPercent = tvProgressPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the card root even when a parent is
    // passed. Attaching happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_library_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivCover;
      // The cover must be a ShapeableImageView; a plain ImageView under this id makes the
      // assignment throw ClassCastException instead of reporting a missing view.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDownloadBadge;
      ImageView ivDownloadBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadBadge == null) {
        break missingId;
      }

      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // From here the order continues with progress bar, progress container, author, percent text,
      // then title. With several views missing, the earliest in that order is named.
      id = R.id.pbContentProgress;
      ProgressBar pbContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbContentProgress == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException for any other root type.
      return new ItemLibraryContentBinding((MaterialCardView) rootView, ivCover, ivDownloadBadge,
          ivTypeIcon, pbContentProgress, progressContainer, tvAuthor, tvProgressPercent, tvTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
