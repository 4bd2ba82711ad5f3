/*
 * Wraps the add-to-playlist card: the MaterialCardView root and a single ShapeableImageView cover
 * found by R.id.ivAddCover. Both inflate overloads build R.layout.item_playlist_add and return
 * through bind.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPlaylistAddBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivAddCover;

  private ItemPlaylistAddBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivAddCover) {
    this.rootView = rootView;
    this.ivAddCover = ivAddCover;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card, not the parent, which bind requires. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivAddCover;
      // The generic result is cast to ShapeableImageView here. A view with this id of another
      // class throws ClassCastException.
      ShapeableImageView ivAddCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCover == null) {
        break missingId;
      }

      return new ItemPlaylistAddBinding((MaterialCardView) rootView, ivAddCover);
    }
    // With only one lookup, the id reported here is always R.id.ivAddCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
