/*
 * Gives typed, final references to the five required views of the R.layout.activity_splash layout.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up each id
 * in turn, builds the object when all are found, and otherwise throws an exception naming the
 * first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ViewBinding for R.layout.activity_splash
 */
public final class ActivitySplashBinding implements ViewBinding {

    /**
     * The root view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull public final ShapeableImageView ivLogo;
    @NonNull public final ProgressBar pbLoader;
    @NonNull public final TextView tvAppName;
    @NonNull public final TextView tvAppSubtitle;

    /**
     * Declared as plain View, so any view class under vGlow satisfies the lookup.
     */
    @NonNull public final View vGlow;

    /**
     * Private, so instances come only from bind after all five lookups have succeeded.
     */
    private ActivitySplashBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivLogo,
            @NonNull ProgressBar pbLoader,
            @NonNull TextView tvAppName,
            @NonNull TextView tvAppSubtitle,
            @NonNull View vGlow) {
        this.rootView     = rootView;
        this.ivLogo       = ivLogo;
        this.pbLoader     = pbLoader;
        this.tvAppName    = tvAppName;
        this.tvAppSubtitle= tvAppSubtitle;
        this.vGlow        = vGlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new layout rather than the parent.
        // Attaching, if requested, is done by hand, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Keeps the last id tried after the nested blocks, so the exception names the view that
        // was not found. For example, a layout lacking pbLoader fails with R.id.pbLoader, and
        // tvAppName and later ids are never searched.
        int id;

        id = R.id.ivLogo;
        ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo != null) {
            id = R.id.pbLoader;
            ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
            if (pbLoader != null) {
                id = R.id.tvAppName;
                TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
                if (tvAppName != null) {
                    id = R.id.tvAppSubtitle;
                    TextView tvAppSubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvAppSubtitle != null) {
                        id = R.id.vGlow;
                        View vGlow = ViewBindings.findChildViewById(rootView, id);
                        if (vGlow != null) {
                            // The cast requires the root to be a ConstraintLayout and throws
                            // ClassCastException otherwise.
                            return new ActivitySplashBinding(
                                    (ConstraintLayout) rootView,
                                    ivLogo, pbLoader, tvAppName, tvAppSubtitle, vGlow);
                        }
                    }
                }
            }
        }

        // Only reached when one of the five lookups returned null; the id is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
