/*
 * Gives typed access to a search-category card: a background image and a category-name text view
 * inside a MaterialCardView root. Both inflate overloads build R.layout.item_search_category and
 * delegate to bind. bind resolves the two ids in order and throws a NullPointerException naming
 * whichever it cannot find first.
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

public final class ItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivCategoryBg;

  @NonNull
  public final TextView tvCategoryName;

  private ItemSearchCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivCategoryBg, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryBg = ivCategoryBg;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating parentless drops the root's layout_ attributes, because no LayoutParams can be
    // built without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card and not the parent, and bind's root cast needs that.
    View root = inflater.inflate(R.layout.item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The background is checked before the name, so a layout lacking both reports ivCategoryBg.
    missingId: {
      id = R.id.ivCategoryBg;
      ShapeableImageView ivCategoryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryBg == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // A root of any class other than MaterialCardView fails this cast.
      return new ItemSearchCategoryBinding((MaterialCardView) rootView, ivCategoryBg,
          tvCategoryName);
    }
    // Example: ivCategoryBg resolves and tvCategoryName does not, so the message carries the
    // tvCategoryName resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
