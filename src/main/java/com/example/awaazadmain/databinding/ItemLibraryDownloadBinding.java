/*
 * Ties the library download card layout to typed references for cancel and delete controls, a
 * controls container, a cover image, a circular progress indicator, and author and title text.
 * inflate loads R.layout.item_library_download, and bind resolves each child under the root card.
 * bind also exposes that root a second time as cardContainer. Construction succeeds only when
 * every looked-up child exists; otherwise bind throws and names the first missing id. Callers
 * drive download state, such as progress and which control shows, through these fields.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ItemLibraryDownloadBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * A MaterialCardView around the cancel icon, separate from btnCancel, so the caller can style or
   * hide the wrapper apart from the icon.
   */
  @NonNull
  public final MaterialCardView btnCancelLayout;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Holds the same object as rootView, not a child found by lookup, so changes made through either
   * reference affect the same card.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  /**
   * A FrameLayout, so the controls inside it can be layered in one slot and the caller can switch
   * which one is visible.
   */
  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTitle;

  private ItemLibraryDownloadBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnCancel, @NonNull MaterialCardView btnCancelLayout,
      @NonNull ImageView btnDelete, @NonNull MaterialCardView cardContainer,
      @NonNull FrameLayout controlsContainer, @NonNull ShapeableImageView ivCover,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView tvAuthor,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCancelLayout = btnCancelLayout;
    this.btnDelete = btnDelete;
    this.cardContainer = cardContainer;
    this.controlsContainer = controlsContainer;
    this.ivCover = ivCover;
    this.progressIndicator = progressIndicator;
    this.tvAuthor = tvAuthor;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the root is returned unattached and the branch below
    // attaches it on request.
    View root = inflater.inflate(R.layout.item_library_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryDownloadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // If a view with this id exists but is of another type, the typed assignment throws
      // ClassCastException instead of reaching the missing-id path; this holds for each lookup
      // here.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelLayout;
      MaterialCardView btnCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLayout == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // cardContainer is taken straight from the root without a lookup, so it can never trigger
      // the missing-id path. The cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView cardContainer = (MaterialCardView) rootView;

      // Lookups resume after the root assignment. The order is cancel, cancel layout, delete,
      // controls, cover, progress, author, then title, and the first missing view in that order is
      // the one reported.
      id = R.id.controlsContainer;
      FrameLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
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

      // rootView and cardContainer are passed as two arguments, but both refer to the same card.
      return new ItemLibraryDownloadBinding((MaterialCardView) rootView, btnCancel,
          btnCancelLayout, btnDelete, cardContainer, controlsContainer, ivCover, progressIndicator,
          tvAuthor, tvTitle);
    }
    // id is never the root's own id here, because the root is not looked up; it is always a child
    // id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
