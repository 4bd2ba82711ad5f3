/*
 * Binds the layout_home_sections layout: a LinearLayout root with three explore buttons, a header
 * text view, an explore section container and four RecyclerViews. inflate creates the tree and
 * hands its root to bind; bind checks nine children in a fixed order and builds the object only if
 * every one exists, otherwise it throws a NullPointerException naming the first missing id. The
 * binding holds references only, so adapters and click handling are left to whoever uses the
 * public fields.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;

public final class LayoutHomeSectionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnExploreEverything;

    @NonNull
    public final TextView btnExploreNewArrivals;

    @NonNull
    public final TextView btnExploreTrending;

    @NonNull
    public final TextView exploreEverythingHeader;

    @NonNull
    public final LinearLayout exploreSection;

    /**
     * None of the four RecyclerViews gets an adapter or layout manager here; that setup is left to
     * the code using this binding.
     */
    @NonNull
    public final RecyclerView rvAllAudios;

    @NonNull
    public final RecyclerView rvNewReleases;

    @NonNull
    public final RecyclerView rvRecommended;

    @NonNull
    public final RecyclerView rvTrendingPodcasts;

    /**
     * Parameter order matches the lookup order in bind, which is the only caller.
     */
    private LayoutHomeSectionsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExploreEverything,
            @NonNull TextView btnExploreNewArrivals, @NonNull TextView btnExploreTrending,
            @NonNull TextView exploreEverythingHeader, @NonNull LinearLayout exploreSection,
            @NonNull RecyclerView rvAllAudios, @NonNull RecyclerView rvNewReleases,
            @NonNull RecyclerView rvRecommended, @NonNull RecyclerView rvTrendingPodcasts) {
        this.rootView = rootView;
        this.btnExploreEverything = btnExploreEverything;
        this.btnExploreNewArrivals = btnExploreNewArrivals;
        this.btnExploreTrending = btnExploreTrending;
        this.exploreEverythingHeader = exploreEverythingHeader;
        this.exploreSection = exploreSection;
        this.rvAllAudios = rvAllAudios;
        this.rvNewReleases = rvNewReleases;
        this.rvRecommended = rvRecommended;
        this.rvTrendingPodcasts = rvTrendingPodcasts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the sections root itself, which bind
        // requires; attaching, if asked, follows.
        View root = inflater.inflate(R.layout.layout_home_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeSectionsBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the throw with id still set to that
        // lookup's id.
        missingId: {
            id = R.id.btnExploreEverything;
            TextView btnExploreEverything = ViewBindings.findChildViewById(rootView, id);
            if (btnExploreEverything == null) {
                break missingId;
            }

            id = R.id.btnExploreNewArrivals;
            TextView btnExploreNewArrivals = ViewBindings.findChildViewById(rootView, id);
            if (btnExploreNewArrivals == null) {
                break missingId;
            }

            id = R.id.btnExploreTrending;
            TextView btnExploreTrending = ViewBindings.findChildViewById(rootView, id);
            if (btnExploreTrending == null) {
                break missingId;
            }

            id = R.id.exploreEverythingHeader;
            TextView exploreEverythingHeader = ViewBindings.findChildViewById(rootView, id);
            if (exploreEverythingHeader == null) {
                break missingId;
            }

            id = R.id.exploreSection;
            LinearLayout exploreSection = ViewBindings.findChildViewById(rootView, id);
            if (exploreSection == null) {
                break missingId;
            }

            // Example: if rvAllAudios is missing, the five lookups before it succeed, id is
            // R.id.rvAllAudios, and the three RecyclerViews after it are not searched.
            id = R.id.rvAllAudios;
            RecyclerView rvAllAudios = ViewBindings.findChildViewById(rootView, id);
            if (rvAllAudios == null) {
                break missingId;
            }

            id = R.id.rvNewReleases;
            RecyclerView rvNewReleases = ViewBindings.findChildViewById(rootView, id);
            if (rvNewReleases == null) {
                break missingId;
            }

            id = R.id.rvRecommended;
            RecyclerView rvRecommended = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommended == null) {
                break missingId;
            }

            id = R.id.rvTrendingPodcasts;
            RecyclerView rvTrendingPodcasts = ViewBindings.findChildViewById(rootView, id);
            if (rvTrendingPodcasts == null) {
                break missingId;
            }

            // Reached only with all nine views non-null; the root cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new LayoutHomeSectionsBinding((LinearLayout) rootView, btnExploreEverything, btnExploreNewArrivals,
                    btnExploreTrending, exploreEverythingHeader, exploreSection, rvAllAudios, rvNewReleases,
                    rvRecommended, rvTrendingPodcasts);
        }
        // Built from the resource name rather than the raw int, so the message reads as the layout
        // id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
