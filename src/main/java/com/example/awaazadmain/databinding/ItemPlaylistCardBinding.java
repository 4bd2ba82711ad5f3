/*
 * Gives typed access to a playlist card: a cover image, an item-count text and a name text inside
 * a MaterialCardView root. inflate builds R.layout.item_playlist_card and delegates to bind. bind
 * checks the three ids in field order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlaylistCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivPlaylistCover;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvPlaylistName;

  private ItemPlaylistCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivPlaylistCover, @NonNull TextView tvItemCount,
      @NonNull TextView tvPlaylistName) {
    this.rootView = rootView;
    this.ivPlaylistCover = ivPlaylistCover;
    this.tvItemCount = tvItemCount;
    this.tvPlaylistName = tvPlaylistName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the card rather than the parent, and the parent only supplies
    // LayoutParams. Attaching a null parent would fail at the addView below.
    View root = inflater.inflate(R.layout.item_playlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups stop at the first miss, so a layout missing several ids reports only the earliest in
    // this order.
    missingId: {
      id = R.id.ivPlaylistCover;
      ShapeableImageView ivPlaylistCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistCover == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvPlaylistName;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with a ClassCastException.
      return new ItemPlaylistCardBinding((MaterialCardView) rootView, ivPlaylistCover, tvItemCount,
          tvPlaylistName);
    }
    // Example: the cover is found but tvItemCount is absent, so the message names tvItemCount and
    // tvPlaylistName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
