/*
 * Binds one artist list item, a LinearLayout holding a ShapeableImageView and a name TextView, to
 * typed references. inflate builds the item view and passes it to bind, which requires both views
 * and throws naming the first one missing.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemArtistCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivArtist;

  @NonNull
  public final TextView tvArtistName;

  private ItemArtistCircleBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivArtist, @NonNull TextView tvArtistName) {
    this.rootView = rootView;
    this.ivArtist = ivArtist;
    this.tvArtistName = tvArtistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the item root comes back, and attached afterwards only
    // if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_artist_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks to the throw with its id still stored.
    missingId: {
      id = R.id.ivArtist;
      ShapeableImageView ivArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      // The item's top element must be a LinearLayout, or this cast fails after both children were
      // found.
      return new ItemArtistCircleBinding((LinearLayout) rootView, ivArtist, tvArtistName);
    }
    // The id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
