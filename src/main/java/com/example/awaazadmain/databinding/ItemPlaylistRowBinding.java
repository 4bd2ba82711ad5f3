/*
 * Gives typed access to a playlist row card: an indicator image, a cover image, and item-count and
 * name text views. inflate builds R.layout.item_playlist_row and routes every path through bind.
 * bind resolves the four ids in field order, casts the root to MaterialCardView and builds the
 * binding. The first missing id stops it with a NullPointerException that carries its resource
 * name.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlaylistRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ShapeableImageView ivPlaylistCover;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvPlaylistName;

  private ItemPlaylistRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivIndicator, @NonNull ShapeableImageView ivPlaylistCover,
      @NonNull TextView tvItemCount, @NonNull TextView tvPlaylistName) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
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
  public static ItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the row card instead of the parent. The parent contributes
    // only LayoutParams.
    View root = inflater.inflate(R.layout.item_playlist_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Resolution order decides which id is reported: the first one absent in this sequence wins.
    missingId: {
      id = R.id.ivIndicator;
      // The declared type is ImageView, so any ImageView subclass with this id is accepted.
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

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

      // The row's root has to be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemPlaylistRowBinding((MaterialCardView) rootView, ivIndicator, ivPlaylistCover,
          tvItemCount, tvPlaylistName);
    }
    // Example: ivIndicator and ivPlaylistCover are found but tvItemCount is not, so the message
    // ends with the tvItemCount name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
