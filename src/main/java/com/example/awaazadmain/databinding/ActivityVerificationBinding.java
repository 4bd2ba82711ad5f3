/*
 * Gives typed, final references to the eight required views of the R.layout.activity_verification
 * layout. inflate builds the layout and passes its root to bind. bind checks the ids one at a time
 * in a fixed order. It either constructs the binding with every view found, or throws an exception
 * naming the first id that is absent. The stored references never change after construction.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * ViewBinding for R.layout.activity_verification
 */
public final class ActivityVerificationBinding implements ViewBinding {

    /**
     * The view bind received, cast to ConstraintLayout; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final MaterialButton btnCheckVerification;
    /**
     * The field is typed TextView, so the view under btnLogout in the layout must be a TextView or
     * a subclass.
     */
    @NonNull public final TextView btnLogout;
    @NonNull public final MaterialButton btnResendEmail;
    /**
     * pbLoading and pbPolling are found separately and have different declared types: a plain
     * ProgressBar and a Material LinearProgressIndicator.
     */
    @NonNull public final ProgressBar pbLoading;
    @NonNull public final LinearProgressIndicator pbPolling;
    @NonNull public final TextView tvAutoStatus;
    @NonNull public final TextView tvCooldown;
    @NonNull public final View vGlow;

    /**
     * Private, so every instance has passed the null checks in bind; the constructor itself checks
     * nothing.
     */
    private ActivityVerificationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCheckVerification,
            @NonNull TextView btnLogout,
            @NonNull MaterialButton btnResendEmail,
            @NonNull ProgressBar pbLoading,
            @NonNull LinearProgressIndicator pbPolling,
            @NonNull TextView tvAutoStatus,
            @NonNull TextView tvCooldown,
            @NonNull View vGlow) {
        // Assigned by position. btnCheckVerification and btnResendEmail share a type, so swapping
        // them in bind's call would compile but exchange the two buttons.
        this.rootView             = rootView;
        this.btnCheckVerification = btnCheckVerification;
        this.btnLogout            = btnLogout;
        this.btnResendEmail       = btnResendEmail;
        this.pbLoading            = pbLoading;
        this.pbPolling            = pbPolling;
        this.tvAutoStatus         = tvAutoStatus;
        this.tvCooldown           = tvCooldown;
        this.vGlow                = vGlow;
    }

    /**
     * Returns the stored root with no new lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the inflated root is not attached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerificationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the new layout and not the parent,
        // which bind would otherwise search and cast.
        View root = inflater.inflate(R.layout.activity_verification, parent, false);
        // attachToParent true requires a non-null parent; the view is added before bind checks its
        // children.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityVerificationBinding bind(@NonNull View rootView) {
        // Lives outside the nested checks so that, on failure, it names the last id tried. For
        // example, if tvAutoStatus is absent, the exception names it, and tvCooldown and vGlow are
        // never searched.
        int id;

        id = R.id.btnCheckVerification;
        MaterialButton btnCheckVerification = ViewBindings.findChildViewById(rootView, id);
        if (btnCheckVerification != null) {
            id = R.id.btnLogout;
            TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout != null) {
                id = R.id.btnResendEmail;
                MaterialButton btnResendEmail = ViewBindings.findChildViewById(rootView, id);
                if (btnResendEmail != null) {
                    id = R.id.pbLoading;
                    ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
                    if (pbLoading != null) {
                        id = R.id.pbPolling;
                        LinearProgressIndicator pbPolling = ViewBindings.findChildViewById(rootView, id);
                        if (pbPolling != null) {
                            id = R.id.tvAutoStatus;
                            TextView tvAutoStatus = ViewBindings.findChildViewById(rootView, id);
                            if (tvAutoStatus != null) {
                                id = R.id.tvCooldown;
                                TextView tvCooldown = ViewBindings.findChildViewById(rootView, id);
                                if (tvCooldown != null) {
                                    id = R.id.vGlow;
                                    View vGlow = ViewBindings.findChildViewById(rootView, id);
                                    if (vGlow != null) {
                                        // The root must itself be a ConstraintLayout, or this cast
                                        // throws ClassCastException.
                                        return new ActivityVerificationBinding(
                                                (ConstraintLayout) rootView,
                                                btnCheckVerification, btnLogout, btnResendEmail, pbLoading, pbPolling, tvAutoStatus, tvCooldown, vGlow);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName gives the readable
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
