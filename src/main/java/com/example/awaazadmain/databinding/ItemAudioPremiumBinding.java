/*
 * Binds a premium audio item, whose root is itself a MaterialCardView, to typed references for its
 * cover, progress bar and three text views. inflate creates the view tree and passes it to bind,
 * which requires all five views in order and throws on the first missing one.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAudioPremiumBinding implements ViewBinding {
  /**
   * The whole item is the card, so getRoot returns a MaterialCardView and bind casts the root to
   * that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pbPremiumProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAudioPremiumBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCover,
      @NonNull ProgressBar pbPremiumProgress, @NonNull TextView tvDuration,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pbPremiumProgress = pbPremiumProgress;
    this.tvDuration = tvDuration;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the card root as the return value; the parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.item_audio_premium, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view leaves its id in id and jumps straight to the throw below.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pbPremiumProgress;
      ProgressBar pbPremiumProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPremiumProgress == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Checked last, so if tvTitle and any earlier view are both absent, only the earlier one is
      // reported.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all five children present; a root that is not a MaterialCardView throws
      // ClassCastException here.
      return new ItemAudioPremiumBinding((MaterialCardView) rootView, ivCover, pbPremiumProgress,
          tvDuration, tvSubTitle, tvTitle);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
