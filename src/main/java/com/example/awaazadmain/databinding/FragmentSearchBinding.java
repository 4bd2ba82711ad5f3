/*
 * Binds the fragment_search layout to typed final fields covering the search input, voice button,
 * seven category views typed as TextView, two progress bars, three RecyclerViews and several
 * LinearLayout sections. Inflation goes through the two inflate methods into bind, which resolves
 * every child by id in alphabetical order and either constructs the binding or throws with the
 * first id it could not find. A caller can also pass an already built tree straight to bind
 * without inflating. Because the constructor is private and only bind calls it, every public field
 * on an instance is non-null and belongs to the same tree that getRoot returns.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * FragmentSearchBinding provides access to all views in the search screen.
 * It maps search inputs, result grids, trending sections, and empty state layouts.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; the scroll view and lists are found among its descendants rather
   * than being the root themselves.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final ImageButton btnVoiceSearch;

  /**
   * The seven chip fields are declared as TextView, so only TextView members are reachable without
   * a cast, whatever subclass the layout uses for them.
   */
  @NonNull
  public final TextView chipAudiobooks;

  @NonNull
  public final TextView chipDiscover;

  @NonNull
  public final TextView chipIslamic;

  @NonNull
  public final TextView chipMusic;

  @NonNull
  public final TextView chipPodcasts;

  @NonNull
  public final TextView chipStories;

  @NonNull
  public final TextView chipWellness;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * pbLoadMoreSearch and pbSearchLoading are distinct views with distinct ids, so showing one does
   * not affect the other.
   */
  @NonNull
  public final ProgressBar pbLoadMoreSearch;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final LinearLayout recentSearchLayout;

  @NonNull
  public final LinearLayout resultsHeaderLayout;

  @NonNull
  public final RecyclerView rvRecentSearches;

  /**
   * One of three RecyclerViews; each needs its own adapter and layout manager set by the caller
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView rvSearchGrid;

  @NonNull
  public final RecyclerView rvTrendingSearches;

  @NonNull
  public final NestedScrollView searchScrollView;

  @NonNull
  public final LinearLayout spellingSuggestionLayout;

  @NonNull
  public final LinearLayout trendingSearchLayout;

  /**
   * tvResultsCount and tvResultsLabel are separate TextViews; the binding sets no text on either,
   * so their contents come from the layout until a caller changes them.
   */
  @NonNull
  public final TextView tvResultsCount;

  @NonNull
  public final TextView tvResultsLabel;

  @NonNull
  public final TextView tvSearchTitle;

  @NonNull
  public final TextView tvSpellingCorrection;

  /**
   * Takes the root and 26 child views in the same order bind collects them; swapping parameters of
   * the same type, such as two TextViews, would still compile but wire fields to the wrong views.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClearHistory, @NonNull ImageButton btnVoiceSearch,
      @NonNull TextView chipAudiobooks, @NonNull TextView chipDiscover,
      @NonNull TextView chipIslamic, @NonNull TextView chipMusic, @NonNull TextView chipPodcasts,
      @NonNull TextView chipStories, @NonNull TextView chipWellness,
      @NonNull LinearLayout emptyStateLayout, @NonNull TextInputEditText etSearch,
      @NonNull FrameLayout nativeAdContainer, @NonNull ProgressBar pbLoadMoreSearch,
      @NonNull ProgressBar pbSearchLoading, @NonNull LinearLayout recentSearchLayout,
      @NonNull LinearLayout resultsHeaderLayout, @NonNull RecyclerView rvRecentSearches,
      @NonNull RecyclerView rvSearchGrid, @NonNull RecyclerView rvTrendingSearches,
      @NonNull NestedScrollView searchScrollView,
      @NonNull LinearLayout spellingSuggestionLayout, @NonNull LinearLayout trendingSearchLayout,
      @NonNull TextView tvResultsCount, @NonNull TextView tvResultsLabel,
      @NonNull TextView tvSearchTitle, @NonNull TextView tvSpellingCorrection) {
    // Plain field assignment with no validation; nullness was already enforced in bind.
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnVoiceSearch = btnVoiceSearch;
    this.chipAudiobooks = chipAudiobooks;
    this.chipDiscover = chipDiscover;
    this.chipIslamic = chipIslamic;
    this.chipMusic = chipMusic;
    this.chipPodcasts = chipPodcasts;
    this.chipStories = chipStories;
    this.chipWellness = chipWellness;
    this.emptyStateLayout = emptyStateLayout;
    this.etSearch = etSearch;
    this.nativeAdContainer = nativeAdContainer;
    this.pbLoadMoreSearch = pbLoadMoreSearch;
    this.pbSearchLoading = pbSearchLoading;
    this.recentSearchLayout = recentSearchLayout;
    this.resultsHeaderLayout = resultsHeaderLayout;
    this.rvRecentSearches = rvRecentSearches;
    this.rvSearchGrid = rvSearchGrid;
    this.rvTrendingSearches = rvTrendingSearches;
    this.searchScrollView = searchScrollView;
    this.spellingSuggestionLayout = spellingSuggestionLayout;
    this.trendingSearchLayout = trendingSearchLayout;
    this.tvResultsCount = tvResultsCount;
    this.tvResultsLabel = tvResultsLabel;
    this.tvSearchTitle = tvSearchTitle;
    this.tvSpellingCorrection = tvSpellingCorrection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so parent-dependent layout attributes on the root are dropped;
   * the three-argument overload avoids that.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root instead of the parent; the manual
    // addView below then attaches it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, so the lookups run the same
    // way in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Every step assigns id before searching, so a break always leaves id equal to the lookup that
    // failed. Only the first absent view in this alphabetical sequence is reported; for example,
    // if chipMusic and tvSearchTitle are both absent, the message names chipMusic.
    missingId: {
      id = R.id.btnClearHistory;
      TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btnVoiceSearch;
      ImageButton btnVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.chipAudiobooks;
      TextView chipAudiobooks = ViewBindings.findChildViewById(rootView, id);
      if (chipAudiobooks == null) {
        break missingId;
      }

      id = R.id.chipDiscover;
      TextView chipDiscover = ViewBindings.findChildViewById(rootView, id);
      if (chipDiscover == null) {
        break missingId;
      }

      id = R.id.chipIslamic;
      TextView chipIslamic = ViewBindings.findChildViewById(rootView, id);
      if (chipIslamic == null) {
        break missingId;
      }

      id = R.id.chipMusic;
      TextView chipMusic = ViewBindings.findChildViewById(rootView, id);
      if (chipMusic == null) {
        break missingId;
      }

      id = R.id.chipPodcasts;
      TextView chipPodcasts = ViewBindings.findChildViewById(rootView, id);
      if (chipPodcasts == null) {
        break missingId;
      }

      id = R.id.chipStories;
      TextView chipStories = ViewBindings.findChildViewById(rootView, id);
      if (chipStories == null) {
        break missingId;
      }

      id = R.id.chipWellness;
      TextView chipWellness = ViewBindings.findChildViewById(rootView, id);
      if (chipWellness == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // nativeAdContainer is required like every other view here; a layout without it fails
      // binding even if the container would stay empty.
      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.pbLoadMoreSearch;
      ProgressBar pbLoadMoreSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMoreSearch == null) {
        break missingId;
      }

      id = R.id.pbSearchLoading;
      ProgressBar pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.recentSearchLayout;
      LinearLayout recentSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchLayout == null) {
        break missingId;
      }

      id = R.id.resultsHeaderLayout;
      LinearLayout resultsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rvRecentSearches;
      RecyclerView rvRecentSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentSearches == null) {
        break missingId;
      }

      id = R.id.rvSearchGrid;
      RecyclerView rvSearchGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchGrid == null) {
        break missingId;
      }

      id = R.id.rvTrendingSearches;
      RecyclerView rvTrendingSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingSearches == null) {
        break missingId;
      }

      id = R.id.searchScrollView;
      NestedScrollView searchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchScrollView == null) {
        break missingId;
      }

      id = R.id.spellingSuggestionLayout;
      LinearLayout spellingSuggestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (spellingSuggestionLayout == null) {
        break missingId;
      }

      id = R.id.trendingSearchLayout;
      LinearLayout trendingSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendingSearchLayout == null) {
        break missingId;
      }

      id = R.id.tvResultsCount;
      TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      id = R.id.tvResultsLabel;
      TextView tvResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsLabel == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // tvSpellingCorrection is the last lookup; getting past it means every required view exists.
      id = R.id.tvSpellingCorrection;
      TextView tvSpellingCorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellingCorrection == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast to ConstraintLayout
      // throws ClassCastException when bind is given a tree with a different root type, even after
      // all children were found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, btnClearHistory,
          btnVoiceSearch, chipAudiobooks, chipDiscover, chipIslamic, chipMusic, chipPodcasts,
          chipStories, chipWellness, emptyStateLayout, etSearch, nativeAdContainer,
          pbLoadMoreSearch, pbSearchLoading, recentSearchLayout, resultsHeaderLayout,
          rvRecentSearches, rvSearchGrid, rvTrendingSearches, searchScrollView,
          spellingSuggestionLayout, trendingSearchLayout, tvResultsCount, tvResultsLabel,
          tvSearchTitle, tvSpellingCorrection);
    }
    // Resolves the numeric id to its package:type/name string, for example
    // com.example.awaazadmain:id/chipMusic, so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
