/*
 * Ties the carousel item layout to typed view references. Either inflate method loads
 * R.layout.item_carousel_content and hands the resulting root to bind. bind finds the author text,
 * the title text and the cover image by id, then stores them with the card root in an object whose
 * fields never change. Callers read the public fields and getRoot instead of searching the tree
 * themselves, and bind throws if any of the three views is absent.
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

/**
 * Every field is final and set once in the constructor, so each instance stays tied to the one
 * view tree it was built from.
 */
public final class ItemCarouselContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView contentAuthor;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ImageView coverImage;

  private ItemCarouselContentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView contentAuthor, @NonNull TextView contentTitle,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.contentAuthor = contentAuthor;
    this.contentTitle = contentTitle;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given. The parent only shapes the layout params, and
    // attaching is done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_carousel_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselContentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentAuthor;
      TextView contentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (contentAuthor == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ItemCarouselContentBinding((MaterialCardView) rootView, contentAuthor,
          contentTitle, coverImage);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null. For
    // example, if the author view exists but the title does not, the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
