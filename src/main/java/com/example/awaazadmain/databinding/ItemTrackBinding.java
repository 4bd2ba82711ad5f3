/*
 * Gives typed access to a track row card: a play button, an index container, a playing-status
 * image, and duration, index and title text views. inflate builds R.layout.item_track and passes
 * the root to bind. bind resolves the six child ids and casts the root to MaterialCardView. The
 * root card is held twice, privately for getRoot and publicly as rootView. A missing child ends in
 * a NullPointerException that names its id.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTrackBinding implements ViewBinding {
  /**
   * The private root is what getRoot returns. bind passes the same card object here and into
   * rootView.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final ImageButton btnTrackPlay;

  @NonNull
  public final FrameLayout indexContainer;

  @NonNull
  public final ImageView ivPlayingStatus;

  /**
   * This field is the root card itself, not a child lookup, so no missing-id check applies to it.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView tvTrackDuration;

  @NonNull
  public final TextView tvTrackIndex;

  @NonNull
  public final TextView tvTrackTitle;

  private ItemTrackBinding(@NonNull MaterialCardView root, @NonNull ImageButton btnTrackPlay,
      @NonNull FrameLayout indexContainer, @NonNull ImageView ivPlayingStatus,
      @NonNull MaterialCardView rootView, @NonNull TextView tvTrackDuration,
      @NonNull TextView tvTrackIndex, @NonNull TextView tvTrackTitle) {
    this.root = root;
    this.btnTrackPlay = btnTrackPlay;
    this.indexContainer = indexContainer;
    this.ivPlayingStatus = ivPlayingStatus;
    this.rootView = rootView;
    this.tvTrackDuration = tvTrackDuration;
    this.tvTrackIndex = tvTrackIndex;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card's layout_ attributes give no LayoutParams and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card instead of the parent, and the casts in bind need the card.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The three children before the root cast are checked first. If one of them is missing, the
    // NullPointerException is thrown before any ClassCastException from a non-card root.
    missingId: {
      id = R.id.btnTrackPlay;
      ImageButton btnTrackPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackPlay == null) {
        break missingId;
      }

      id = R.id.indexContainer;
      FrameLayout indexContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.ivPlayingStatus;
      ImageView ivPlayingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingStatus == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView, this throws ClassCastException, but only after the
      // first three lookups succeed.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.tvTrackDuration;
      TextView tvTrackDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDuration == null) {
        break missingId;
      }

      id = R.id.tvTrackIndex;
      TextView tvTrackIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackIndex == null) {
        break missingId;
      }

      id = R.id.tvTrackTitle;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      // The first argument casts rootView again. It and rootCard are the same object, so root and
      // rootView end up identical.
      return new ItemTrackBinding((MaterialCardView) rootView, btnTrackPlay, indexContainer,
          ivPlayingStatus, rootCard, tvTrackDuration, tvTrackIndex, tvTrackTitle);
    }
    // Example: btnTrackPlay, indexContainer and ivPlayingStatus are found and tvTrackDuration is
    // not. id is R.id.tvTrackDuration, and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
