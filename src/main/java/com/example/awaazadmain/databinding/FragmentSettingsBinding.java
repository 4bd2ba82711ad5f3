/*
 * Keeps typed references to the fifteen views of the settings screen layout, so callers can reach
 * them without repeated id lookups. An instance comes from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or from calling bind on a root that is already
 * inflated. bind looks up each required id in a fixed order and either builds the object with
 * every field filled or throws an exception naming the first id it could not find. The fields are
 * final, and getRoot returns the exact view that was handed to bind.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which types it as ConstraintLayout; bind casts
   * the inflated root to this type, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCopyCode;

  @NonNull
  public final MaterialCardView btnEditProfile;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ImageButton btnShareCode;

  @NonNull
  public final MaterialButton btnThemeDark;

  @NonNull
  public final MaterialButton btnThemeLight;

  @NonNull
  public final MaterialButton btnWithdrawSettings;

  @NonNull
  public final MaterialCardView cardReferral;

  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final FrameLayout settingsNativeAdContainer;

  @NonNull
  public final MaterialButtonToggleGroup themeToggleGroup;

  @NonNull
  public final TextView tvMyReferralCode;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCopyCode, @NonNull MaterialCardView btnEditProfile,
      @NonNull MaterialButton btnLogout, @NonNull ImageButton btnShareCode,
      @NonNull MaterialButton btnThemeDark, @NonNull MaterialButton btnThemeLight,
      @NonNull MaterialButton btnWithdrawSettings, @NonNull MaterialCardView cardReferral,
      @NonNull ShapeableImageView ivProfile, @NonNull FrameLayout settingsNativeAdContainer,
      @NonNull MaterialButtonToggleGroup themeToggleGroup, @NonNull TextView tvMyReferralCode,
      @NonNull TextView tvPoints, @NonNull TextView tvProfileEmail, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnEditProfile = btnEditProfile;
    this.btnLogout = btnLogout;
    this.btnShareCode = btnShareCode;
    this.btnThemeDark = btnThemeDark;
    this.btnThemeLight = btnThemeLight;
    this.btnWithdrawSettings = btnWithdrawSettings;
    this.cardReferral = cardReferral;
    this.ivProfile = ivProfile;
    this.settingsNativeAdContainer = settingsNativeAdContainer;
    this.themeToggleGroup = themeToggleGroup;
    this.tvMyReferralCode = tvMyReferralCode;
    this.tvPoints = tvPoints;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
  }

  /**
   * Returns the layout's own root, not any parent it was attached to; this is the view to place in
   * a hierarchy or hand back to a host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters have nothing to resolve against, and the view
   * is returned detached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root instead
    // of the parent, which bind needs; the parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in either case, so a missing view fails here exactly as it would for a direct bind
    // call.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out of this labeled block to the throw below, and id still holds the
    // id that failed.
    missingId: {
      // The order of lookups decides which id gets reported: if btnCopyCode is found but
      // btnEditProfile is not, id is R.id.btnEditProfile at the break, and only that one is named
      // even if later views are also absent.
      id = R.id.btnCopyCode;
      ImageButton btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      MaterialCardView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnShareCode;
      ImageButton btnShareCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCode == null) {
        break missingId;
      }

      id = R.id.btnThemeDark;
      MaterialButton btnThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeDark == null) {
        break missingId;
      }

      id = R.id.btnThemeLight;
      MaterialButton btnThemeLight = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeLight == null) {
        break missingId;
      }

      id = R.id.btnWithdrawSettings;
      MaterialButton btnWithdrawSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawSettings == null) {
        break missingId;
      }

      id = R.id.cardReferral;
      MaterialCardView cardReferral = ViewBindings.findChildViewById(rootView, id);
      if (cardReferral == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ShapeableImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.settingsNativeAdContainer;
      FrameLayout settingsNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsNativeAdContainer == null) {
        break missingId;
      }

      id = R.id.themeToggleGroup;
      // The generic lookup is assigned to a typed local, so a view with this id that is not a
      // MaterialButtonToggleGroup fails with a ClassCastException here rather than returning null.
      MaterialButtonToggleGroup themeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (themeToggleGroup == null) {
        break missingId;
      }

      id = R.id.tvMyReferralCode;
      TextView tvMyReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyReferralCode == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvProfileEmail;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // This cast runs only after all fifteen children were found; a root of any other type raises
      // ClassCastException at this point.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnCopyCode, btnEditProfile,
          btnLogout, btnShareCode, btnThemeDark, btnThemeLight, btnWithdrawSettings, cardReferral,
          ivProfile, settingsNativeAdContainer, themeToggleGroup, tvMyReferralCode, tvPoints,
          tvProfileEmail, tvProfileName);
    }
    // getResourceName gives the package:type/entry form, so a missing tvPoints is reported with a
    // name ending in id/tvPoints.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either a complete object or this
    // unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
