/*
 * Holds typed references to the views the home screen layout needs: the brand header, greeting,
 * wallet chip, search and avatar, the category text buttons, the hero card and its ad frames, the
 * loading and load-more controls, and the categorized list. It also holds two nested bindings for
 * included sub-layouts. Instances come only from bind, either called directly or through the
 * inflate overloads, which inflate the home layout first. bind resolves the ids one at a time in a
 * fixed order, stops at the first one that is missing and throws a NullPointerException naming it.
 * A returned binding therefore has no null fields, and all of them are final.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the view it is given. The home layout's root
     * must be a ConstraintLayout or a subclass of it, or bind throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView avatarContainer;

    /**
     * A nested binding object rather than a view. bind builds it by passing the view found under
     * the bentoGridSection id to LayoutBentoGridBinding.bind, and that sub-layout's children are
     * reached through this object.
     */
    @NonNull
    public final LayoutBentoGridBinding bentoGridSection;

    @NonNull
    public final TextView btnAudiobooks;

    @NonNull
    public final TextView btnDiscover;

    @NonNull
    public final TextView btnIslamic;

    @NonNull
    public final MaterialButton btnLoadMoreUniversal;

    @NonNull
    public final TextView btnPodcasts;

    @NonNull
    public final TextView btnSongs;

    @NonNull
    public final MaterialButton btnStartListening;

    @NonNull
    public final TextView btnStories;

    @NonNull
    public final TextView btnWellness;

    @NonNull
    public final LinearLayout categorizedLayout;

    @NonNull
    public final LinearLayout discoverLayout;

    @NonNull
    public final FrameLayout heroAdContainer;

    @NonNull
    public final FrameLayout heroAdSmartSlot;

    @NonNull
    public final FrameLayout heroBannerAdContainer;

    @NonNull
    public final MaterialCardView heroCard;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final FrameLayout heroNativeAdContainer;

    @NonNull
    public final TextView heroTitle;

    @NonNull
    public final FrameLayout homeNativeAdContainer;

    @NonNull
    public final ImageView ivHomeLogo;

    @NonNull
    public final ImageView ivProfileAvatar;

    @NonNull
    public final ImageButton ivSearch;

    @NonNull
    public final LinearLayout layoutBrand;

    @NonNull
    public final NestedScrollView mainScrollView;

    @NonNull
    public final ProgressBar pbHomeLoading;

    @NonNull
    public final ProgressBar pbLoadMoreUniversal;

    @NonNull
    public final RecyclerView rvCategorized;

    /**
     * Another nested binding, built the same way from the view found under the sections id by
     * LayoutHomeSectionsBinding.bind.
     */
    @NonNull
    public final LayoutHomeSectionsBinding sections;

    @NonNull
    public final TextView tvGreeting;

    @NonNull
    public final TextView tvHeroAuthor;

    @NonNull
    public final TextView tvHeroNarrator;

    @NonNull
    public final TextView tvHomeBrand;

    @NonNull
    public final TextView tvTabTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvWalletBalance;

    @NonNull
    public final MaterialCardView walletChip;

    /**
     * Many parameters share a type, for example the TextViews and FrameLayouts. If two arguments
     * in the call in bind were swapped, the code would still compile but the fields would point at
     * the wrong views, so keep this parameter order matched to that call.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MaterialCardView avatarContainer,
                                @NonNull LayoutBentoGridBinding bentoGridSection,
                                @NonNull TextView btnAudiobooks, @NonNull TextView btnDiscover,
                                @NonNull TextView btnIslamic, @NonNull MaterialButton btnLoadMoreUniversal,
                                @NonNull TextView btnPodcasts, @NonNull TextView btnSongs,
                                @NonNull MaterialButton btnStartListening, @NonNull TextView btnStories,
                                @NonNull TextView btnWellness, @NonNull LinearLayout categorizedLayout,
                                @NonNull LinearLayout discoverLayout, @NonNull FrameLayout heroAdContainer,
                                @NonNull FrameLayout heroAdSmartSlot,
                                @NonNull FrameLayout heroBannerAdContainer, @NonNull MaterialCardView heroCard,
                                @NonNull ImageView heroImage, @NonNull FrameLayout heroNativeAdContainer,
                                @NonNull TextView heroTitle, @NonNull FrameLayout homeNativeAdContainer,
                                @NonNull ImageView ivHomeLogo, @NonNull ImageView ivProfileAvatar,
                                @NonNull ImageButton ivSearch, @NonNull LinearLayout layoutBrand,
                                @NonNull NestedScrollView mainScrollView, @NonNull ProgressBar pbHomeLoading,
                                @NonNull ProgressBar pbLoadMoreUniversal,
                                @NonNull RecyclerView rvCategorized,
                                @NonNull LayoutHomeSectionsBinding sections, @NonNull TextView tvGreeting,
                                @NonNull TextView tvHeroAuthor, @NonNull TextView tvHeroNarrator,
                                @NonNull TextView tvHomeBrand, @NonNull TextView tvTabTitle,
                                @NonNull TextView tvUserName, @NonNull TextView tvWalletBalance,
                                @NonNull MaterialCardView walletChip) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.bentoGridSection = bentoGridSection;
        this.btnAudiobooks = btnAudiobooks;
        this.btnDiscover = btnDiscover;
        this.btnIslamic = btnIslamic;
        this.btnLoadMoreUniversal = btnLoadMoreUniversal;
        this.btnPodcasts = btnPodcasts;
        this.btnSongs = btnSongs;
        this.btnStartListening = btnStartListening;
        this.btnStories = btnStories;
        this.btnWellness = btnWellness;
        this.categorizedLayout = categorizedLayout;
        this.discoverLayout = discoverLayout;
        this.heroAdContainer = heroAdContainer;
        this.heroAdSmartSlot = heroAdSmartSlot;
        this.heroBannerAdContainer = heroBannerAdContainer;
        this.heroCard = heroCard;
        this.heroImage = heroImage;
        this.heroNativeAdContainer = heroNativeAdContainer;
        this.heroTitle = heroTitle;
        this.homeNativeAdContainer = homeNativeAdContainer;
        this.ivHomeLogo = ivHomeLogo;
        this.ivProfileAvatar = ivProfileAvatar;
        this.ivSearch = ivSearch;
        this.layoutBrand = layoutBrand;
        this.mainScrollView = mainScrollView;
        this.pbHomeLoading = pbHomeLoading;
        this.pbLoadMoreUniversal = pbLoadMoreUniversal;
        this.rvCategorized = rvCategorized;
        this.sections = sections;
        this.tvGreeting = tvGreeting;
        this.tvHeroAuthor = tvHeroAuthor;
        this.tvHeroNarrator = tvHeroNarrator;
        this.tvHomeBrand = tvHomeBrand;
        this.tvTabTitle = tvTabTitle;
        this.tvUserName = tvUserName;
        this.tvWalletBalance = tvWalletBalance;
        this.walletChip = walletChip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout instead of View, so callers get the layout's own API without a
        // cast.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is inflated detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passes the parent so that the inflater can create matching layout params for the root,
        // but never attaches during inflation. With attach set to true the inflater returns the
        // parent instead of the inflated root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // A true value needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up. When a lookup breaks out, this variable still
        // holds the failing id, and the message after the block is built from it.
        int id;
        // Every null check below breaks to the code after this block, so the block's only normal
        // exit is the final return.
        missingId: {
            // Lookups run in alphabetical order of id name, and only the first missing view is
            // reported. For example, if both heroImage and tvGreeting are absent, heroImage is
            // checked first, the block breaks there, and the message names heroImage.
            id = R.id.avatarContainer;
            // findChildViewById is generic and takes its type from the assignment. A view that has
            // this id but a different class therefore fails with ClassCastException at this line
            // instead of producing null.
            MaterialCardView avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.bentoGridSection;
            // Fetched as a plain View because typed access to its children goes through the nested
            // binding built next.
            View bentoGridSection = ViewBindings.findChildViewById(rootView, id);
            if (bentoGridSection == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, and any exception it throws is not
            // caught here. A problem inside the sub-layout therefore escapes the missingId
            // handling and appears before a missing btnAudiobooks would be reported.
            LayoutBentoGridBinding bentoGridSectionBinding = LayoutBentoGridBinding.bind(bentoGridSection);

            id = R.id.btnAudiobooks;
            TextView btnAudiobooks = ViewBindings.findChildViewById(rootView, id);
            if (btnAudiobooks == null) {
                break missingId;
            }

            id = R.id.btnDiscover;
            TextView btnDiscover = ViewBindings.findChildViewById(rootView, id);
            if (btnDiscover == null) {
                break missingId;
            }

            id = R.id.btnIslamic;
            TextView btnIslamic = ViewBindings.findChildViewById(rootView, id);
            if (btnIslamic == null) {
                break missingId;
            }

            id = R.id.btnLoadMoreUniversal;
            MaterialButton btnLoadMoreUniversal = ViewBindings.findChildViewById(rootView, id);
            if (btnLoadMoreUniversal == null) {
                break missingId;
            }

            id = R.id.btnPodcasts;
            TextView btnPodcasts = ViewBindings.findChildViewById(rootView, id);
            if (btnPodcasts == null) {
                break missingId;
            }

            id = R.id.btnSongs;
            TextView btnSongs = ViewBindings.findChildViewById(rootView, id);
            if (btnSongs == null) {
                break missingId;
            }

            id = R.id.btnStartListening;
            MaterialButton btnStartListening = ViewBindings.findChildViewById(rootView, id);
            if (btnStartListening == null) {
                break missingId;
            }

            id = R.id.btnStories;
            TextView btnStories = ViewBindings.findChildViewById(rootView, id);
            if (btnStories == null) {
                break missingId;
            }

            id = R.id.btnWellness;
            TextView btnWellness = ViewBindings.findChildViewById(rootView, id);
            if (btnWellness == null) {
                break missingId;
            }

            id = R.id.categorizedLayout;
            LinearLayout categorizedLayout = ViewBindings.findChildViewById(rootView, id);
            if (categorizedLayout == null) {
                break missingId;
            }

            id = R.id.discoverLayout;
            LinearLayout discoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (discoverLayout == null) {
                break missingId;
            }

            // Each of the five ad FrameLayouts (heroAdContainer, heroAdSmartSlot,
            // heroBannerAdContainer, heroNativeAdContainer and homeNativeAdContainer) is a
            // required lookup. A layout that leaves any one of them out makes bind throw, even if
            // that frame is never filled.
            id = R.id.heroAdContainer;
            FrameLayout heroAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (heroAdContainer == null) {
                break missingId;
            }

            id = R.id.heroAdSmartSlot;
            FrameLayout heroAdSmartSlot = ViewBindings.findChildViewById(rootView, id);
            if (heroAdSmartSlot == null) {
                break missingId;
            }

            id = R.id.heroBannerAdContainer;
            FrameLayout heroBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (heroBannerAdContainer == null) {
                break missingId;
            }

            id = R.id.heroCard;
            MaterialCardView heroCard = ViewBindings.findChildViewById(rootView, id);
            if (heroCard == null) {
                break missingId;
            }

            id = R.id.heroImage;
            ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
            if (heroImage == null) {
                break missingId;
            }

            id = R.id.heroNativeAdContainer;
            FrameLayout heroNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (heroNativeAdContainer == null) {
                break missingId;
            }

            id = R.id.heroTitle;
            TextView heroTitle = ViewBindings.findChildViewById(rootView, id);
            if (heroTitle == null) {
                break missingId;
            }

            id = R.id.homeNativeAdContainer;
            FrameLayout homeNativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeNativeAdContainer == null) {
                break missingId;
            }

            id = R.id.ivHomeLogo;
            ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLogo == null) {
                break missingId;
            }

            id = R.id.ivProfileAvatar;
            ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileAvatar == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageButton ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.layoutBrand;
            LinearLayout layoutBrand = ViewBindings.findChildViewById(rootView, id);
            if (layoutBrand == null) {
                break missingId;
            }

            id = R.id.mainScrollView;
            // The scroll container is looked up like any other descendant and stored as
            // NestedScrollView. A plain ScrollView with this id would fail the cast at this
            // assignment.
            NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mainScrollView == null) {
                break missingId;
            }

            id = R.id.pbHomeLoading;
            ProgressBar pbHomeLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbHomeLoading == null) {
                break missingId;
            }

            id = R.id.pbLoadMoreUniversal;
            ProgressBar pbLoadMoreUniversal = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadMoreUniversal == null) {
                break missingId;
            }

            id = R.id.rvCategorized;
            // The RecyclerView is stored exactly as found; nothing here sets an adapter or a
            // layout manager on it.
            RecyclerView rvCategorized = ViewBindings.findChildViewById(rootView, id);
            if (rvCategorized == null) {
                break missingId;
            }

            id = R.id.sections;
            // Fetched as a plain View, like bentoGridSection, because its children are reached
            // through LayoutHomeSectionsBinding.
            View sections = ViewBindings.findChildViewById(rootView, id);
            if (sections == null) {
                break missingId;
            }
            // Runs only after rvCategorized has been found. Any exception from this nested bind
            // leaves the method directly, so the message after the block is never built for it.
            LayoutHomeSectionsBinding sectionsBinding = LayoutHomeSectionsBinding.bind(sections);

            id = R.id.tvGreeting;
            TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
            if (tvGreeting == null) {
                break missingId;
            }

            id = R.id.tvHeroAuthor;
            TextView tvHeroAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvHeroAuthor == null) {
                break missingId;
            }

            id = R.id.tvHeroNarrator;
            TextView tvHeroNarrator = ViewBindings.findChildViewById(rootView, id);
            if (tvHeroNarrator == null) {
                break missingId;
            }

            id = R.id.tvHomeBrand;
            TextView tvHomeBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeBrand == null) {
                break missingId;
            }

            id = R.id.tvTabTitle;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tvWalletBalance;
            TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletBalance == null) {
                break missingId;
            }

            id = R.id.walletChip;
            // The last lookup, so if walletChip is missing, id equals R.id.walletChip when the
            // break runs.
            MaterialCardView walletChip = ViewBindings.findChildViewById(rootView, id);
            if (walletChip == null) {
                break missingId;
            }

            // The cast of rootView to ConstraintLayout happens only after all 38 lookups succeed.
            // A layout with the wrong root type but complete children therefore fails here with
            // ClassCastException rather than with the missing-id message.
            return new FragmentHomeBinding((ConstraintLayout) rootView, avatarContainer, bentoGridSectionBinding,
                    btnAudiobooks, btnDiscover, btnIslamic, btnLoadMoreUniversal, btnPodcasts, btnSongs,
                    btnStartListening, btnStories, btnWellness, categorizedLayout, discoverLayout,
                    heroAdContainer, heroAdSmartSlot, heroBannerAdContainer, heroCard, heroImage,
                    heroNativeAdContainer, heroTitle, homeNativeAdContainer, ivHomeLogo, ivProfileAvatar,
                    ivSearch, layoutBrand, mainScrollView, pbHomeLoading, pbLoadMoreUniversal, rvCategorized,
                    sectionsBinding, tvGreeting, tvHeroAuthor, tvHeroNarrator, tvHomeBrand, tvTabTitle,
                    tvUserName, tvWalletBalance, walletChip);
        }
        // Converts the failing id into its package:type/entry name. For example, a missing
        // heroImage gives a message ending in id/heroImage.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked and not wrapped, so callers of inflate and bind receive this
        // NullPointerException directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
