/*
 * Holds typed references to the ten views of the wallet layout. The inflate overloads create the
 * view tree from the wallet layout and delegate to bind, which can also be called on an existing
 * root. bind looks the ids up one by one in declaration order; the first one it cannot find stops
 * the process with an exception that names it. Otherwise it builds the object with every field
 * set, and the fields never change after that.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnCopyCode;

  @NonNull
  public final MaterialButton btnShareMain;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final TextView tvPointsAway;

  @NonNull
  public final TextView tvPointsMsg;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * A nested ConstraintLayout inside the root, distinct from rootView; the lookup must find this
   * exact type or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout walletHeader;

  @NonNull
  public final LinearProgressIndicator withdrawalProgressBar;

  private FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageButton btnCopyCode, @NonNull MaterialButton btnShareMain,
      @NonNull MaterialButton btnWithdraw, @NonNull TextView tvPointsAway,
      @NonNull TextView tvPointsMsg, @NonNull TextView tvReferralCode,
      @NonNull TextView tvWalletBalance, @NonNull ConstraintLayout walletHeader,
      @NonNull LinearProgressIndicator withdrawalProgressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopyCode = btnCopyCode;
    this.btnShareMain = btnShareMain;
    this.btnWithdraw = btnWithdraw;
    this.tvPointsAway = tvPointsAway;
    this.tvPointsMsg = tvPointsMsg;
    this.tvReferralCode = tvReferralCode;
    this.tvWalletBalance = tvWalletBalance;
    this.walletHeader = walletHeader;
    this.withdrawalProgressBar = withdrawalProgressBar;
  }

  /**
   * Returns the same root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached view with no
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the wallet root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // parent is dereferenced here, so attachToParent set to true with a null parent is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks apply whether the view was just inflated or passed in by a caller.
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the failing id in id and breaks out of this block; the return
    // inside it is reached only when every view exists.
    missingId: {
      id = R.id.btnBack;
      // ImageView is enough here, so an ImageButton or any other ImageView subclass with this id
      // also passes.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      ImageButton btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShareMain;
      MaterialButton btnShareMain = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMain == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.tvPointsAway;
      TextView tvPointsAway = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAway == null) {
        break missingId;
      }

      id = R.id.tvPointsMsg;
      TextView tvPointsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsMsg == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.walletHeader;
      // The typed assignment adds a runtime cast, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException instead of being treated as missing.
      ConstraintLayout walletHeader = ViewBindings.findChildViewById(rootView, id);
      if (walletHeader == null) {
        break missingId;
      }

      id = R.id.withdrawalProgressBar;
      LinearProgressIndicator withdrawalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalProgressBar == null) {
        break missingId;
      }

      // The root cast happens after all ten child lookups, so a wrongly typed root is caught only
      // at this point.
      return new FragmentWalletBinding((ConstraintLayout) rootView, btnBack, btnCopyCode,
          btnShareMain, btnWithdraw, tvPointsAway, tvPointsMsg, tvReferralCode, tvWalletBalance,
          walletHeader, withdrawalProgressBar);
    }
    // For example, if every view except tvReferralCode were present, id would be
    // R.id.tvReferralCode here and its resource name would end in id/tvReferralCode.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers do not have to catch it; an incomplete layout stops inflation instead
    // of yielding a partly null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
