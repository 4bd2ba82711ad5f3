package com.example.awaazadmain.ui

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each layout inflates under the app theme and holds the views its binding class or reader expects. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Layouts that use the app's theme attributes fail to inflate without this theme.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Awaaz))

    /** A binding's inflate throws when a view is missing or has another type. */
    private fun bindsAll(vararg inflate: (LayoutInflater) -> ViewBinding, inflater: LayoutInflater = this.inflater) =
        inflate.forEach { it(inflater) }

    private fun holds(layout: Int, vararg views: Pair<Int, Class<out View>>) {
        // Inflated against a parent but not attached, so layout params resolve as they would in a
        // real container.
        val root = inflater.inflate(layout, FrameLayout(inflater.context), false)
        for ((id, type) in views) {
            val name = app.resources.getResourceEntryName(id)
            // A missing view is null and fails isInstance too, so a missing id and a wrong type
            // both fail here.
            assertTrue("$name is not a ${type.simpleName}", type.isInstance(root.findViewById<View>(id)))
        }
    }

    private fun color(context: Context, attr: Int): Int {
        val value = TypedValue()
        // False when the theme lacks the attribute, which fails the test.
        assertTrue(ContextThemeWrapper(context, R.style.Theme_Awaaz).theme.resolveAttribute(attr, value, true))
        return value.data
    }

    @Test
    fun startAccountMainHomeAndPlayerLayoutsBind() {
        // item_audio_card and item_audio_premium are ContentAdapter's layouts: their bindings
        // hold every id it reads, with the types it casts to.
        bindsAll(
            ActivityLoginBinding::inflate, ActivitySignupBinding::inflate,
            ActivityOnboardingBinding::inflate, ItemOnboardingBinding::inflate,
            BottomSheetForgotPasswordBinding::inflate, ActivityVerificationBinding::inflate,
            ActivityMainBinding::inflate, FragmentHomeBinding::inflate,
            ActivityPlayerBinding::inflate, ItemPlayerQueueBinding::inflate,
            ItemAudioCardBinding::inflate, ItemAudioPremiumBinding::inflate
        )
        holds(
            R.layout.activity_content_discovery,
            R.id.tvSectionTitle to TextView::class.java, R.id.tvSectionSubtitle to TextView::class.java,
            R.id.rvContentGrid to RecyclerView::class.java, R.id.pbLoading to ProgressBar::class.java,
            R.id.pbLoadMore to ProgressBar::class.java, R.id.btnBack to ImageButton::class.java,
            R.id.discoveryAdContainer to FrameLayout::class.java
        )

        // The adapters' theme colours resolve, and the dark theme differs from the light one.
        val night = app.createConfigurationContext(Configuration(app.resources.configuration).apply {
            // Keeps uiMode's other bits and replaces only the night bits with "night yes".
            uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        })
        // Only resolution is checked for these two colours.
        color(app, R.attr.colorAppAccent)
        color(app, R.attr.colorAppTextSecondary)
        // The primary text colour must differ between the light and dark themes.
        assertNotEquals(color(app, R.attr.colorAppTextPrimary), color(night, R.attr.colorAppTextPrimary))
    }

    @Test
    fun searchLibraryCuratePlaylistAndSettingsLayoutsBind() {
        // item_recent_search, item_playlist_grid and item_playlist_add are read by findViewById
        // (RecentSearchAdapter, LibraryAdapter); their bindings hold those ids with those types.
        bindsAll(
            FragmentSearchBinding::inflate, FragmentLibraryBinding::inflate, ItemLibraryCardBinding::inflate,
            ItemPlaylistRowBinding::inflate, ActivityPlaylistDetailBinding::inflate,
            ItemTrackMinimalBinding::inflate, ItemRecentSearchBinding::inflate,
            ItemPlaylistGridBinding::inflate, ItemPlaylistAddBinding::inflate
        )
        // The sheets inflate in their dialogs' themes, as their fragments do.
        val curate = BottomSheetDialog(inflater.context, R.style.CustomBottomSheetDialog)
        // The curate sheet uses a different dialog style from the other sheets.
        bindsAll(BottomSheetCurateBinding::inflate, inflater = LayoutInflater.from(curate.context))
        val sheet = BottomSheetDialog(inflater.context, R.style.CustomBottomSheetDialogTheme)
        bindsAll(
            LayoutVoiceSearchBinding::inflate, FragmentTrackSelectionBottomSheetBinding::inflate,
            BottomSheetCreatePlaylistBinding::inflate, inflater = LayoutInflater.from(sheet.context)
        )
        // Fails if the animation resource cannot be loaded.
        AnimationUtils.loadAnimation(app, R.anim.pulsate_mic)

        // Settings' theme buttons form one single choice.
        val settings = FragmentSettingsBinding.inflate(inflater)
        settings.themeToggleGroup.check(R.id.btnThemeLight)
        // Checking dark unchecks light: a single selection.
        settings.themeToggleGroup.check(R.id.btnThemeDark)
        assertEquals(listOf(R.id.btnThemeDark), settings.themeToggleGroup.checkedButtonIds)
    }
}
