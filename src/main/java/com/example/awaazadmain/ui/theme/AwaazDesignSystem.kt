/*
 * Gives design tokens as Android resource IDs, grouped into nested objects by category (colors,
 * spacing, type sizes, corners, icons, buttons, component sizes), so callers name a token instead
 * of reaching into R directly. Those groups hold only Int resource IDs, not resolved values; to
 * get a real color or size, pass an ID and a Context to getColor, getDimenPx or getDimen.
 * Elevation differs, holding raw float constants. Nothing is cached, so each helper call resolves
 * against the given Context's current theme and display density.
 */
package com.example.awaazadmain.ui.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.example.awaazadmain.R

/**
 * XML Design System - Accessible via R.dimen.* and R.color.*
 * This approach leverages Android's native resource system for consistency.
 */
object AwaazDesignSystem {
    
    // Color access helpers
    object Colors {
        /**
         * Each value is a color resource ID, not an ARGB color, so it must go through getColor
         * before being set on a Paint or a view.
         */
        val obsidianNight = R.color.obsidian_night
        val obsidianBlack = R.color.obsidian_black
        val darkGraySurface = R.color.dark_gray_surface
        val electricTeal = R.color.electric_teal
        val glowingViolet = R.color.glowing_violet
        val crispWhite = R.color.crisp_white
        val silverGray = R.color.silver_gray
        val accentCyan = R.color.accent_cyan
        val accentPurple = R.color.accent_purple
        val accentPink = R.color.accent_pink
        val accentOrange = R.color.accent_orange
        val accentBlue = R.color.accent_blue
        val transparent = R.color.transparent
        val semiTransparentBlack = R.color.semi_transparent_black
        val glassWhite = R.color.glass_white
    }
    
    // Spacing access helpers
    object Spacing {
        /**
         * The suffixes jump from 10 to 12 to 16, so a token can't be computed from an index; pick
         * the named one.
         */
        val spacing0 = R.dimen.spacing_0
        val spacing1 = R.dimen.spacing_1
        val spacing2 = R.dimen.spacing_2
        val spacing3 = R.dimen.spacing_3
        val spacing4 = R.dimen.spacing_4
        val spacing5 = R.dimen.spacing_5
        val spacing6 = R.dimen.spacing_6
        val spacing7 = R.dimen.spacing_7
        val spacing8 = R.dimen.spacing_8
        val spacing9 = R.dimen.spacing_9
        val spacing10 = R.dimen.spacing_10
        val spacing12 = R.dimen.spacing_12
        val spacing16 = R.dimen.spacing_16
    }
    
    // Typography access helpers
    object Typography {
        /**
         * getDimen returns pixels, so when one of these is given to TextView.setTextSize the unit
         * must be set to pixels, because the one-argument form reads its value as sp.
         */
        val textSizeXs = R.dimen.text_size_xs
        val textSizeSm = R.dimen.text_size_sm
        val textSizeBase = R.dimen.text_size_base
        val textSizeLg = R.dimen.text_size_lg
        val textSizeXl = R.dimen.text_size_xl
        val textSize2xl = R.dimen.text_size_2xl
        val textSize3xl = R.dimen.text_size_3xl
        val textSize4xl = R.dimen.text_size_4xl
        val textSize5xl = R.dimen.text_size_5xl
    }
    
    // Corner radius access helpers
    object CornerRadius {
        val small = R.dimen.corner_small
        val medium = R.dimen.corner_medium
        val large = R.dimen.corner_large
        val xlarge = R.dimen.corner_xlarge
        val pill = R.dimen.corner_pill
    }
    
    // Icon size access helpers
    object IconSize {
        val xs = R.dimen.icon_size_xs
        val sm = R.dimen.icon_size_sm
        val md = R.dimen.icon_size_md
        val lg = R.dimen.icon_size_lg
        val xl = R.dimen.icon_size_xl
        /**
         * xxl is the one name here that differs from its resource name, which is icon_size_2xl.
         */
        val xxl = R.dimen.icon_size_2xl
    }
    
    // Button size access helpers
    object ButtonSize {
        val heightSm = R.dimen.button_height_sm
        val heightMd = R.dimen.button_height_md
        val heightLg = R.dimen.button_height_lg
        val paddingHorizontal = R.dimen.button_padding_horizontal
        val paddingVertical = R.dimen.button_padding_vertical
    }
    
    // Component size access helpers
    object Components {
        val bottomNavHeight = R.dimen.bottom_nav_height
        val bottomNavOffsetBottom = R.dimen.bottom_nav_offset_bottom
        val playerCoverSize = R.dimen.player_cover_size
        val playerCoverShadow = R.dimen.player_cover_shadow_size
        val playerControlDockHeight = R.dimen.player_control_dock_height
        val playerControlDockCorner = R.dimen.player_control_dock_corner
        val heroBentoHeight = R.dimen.hero_bento_height
        val carouselItemHeight = R.dimen.carousel_item_height
        val carouselItemWidth = R.dimen.carousel_item_width
    }
    
    // Elevation values for consistent shadows
    object Elevation {
        /**
         * These are plain floats, not resource IDs, and nothing here scales them by density; set
         * as View.elevation, 8f means 8 pixels.
         */
        const val none = 0f
        const val low = 2f
        const val medium = 4f
        const val high = 8f
        const val veryHigh = 12f
    }
    
    /**
     * Helper function to get color from Context by resource ID
     */
    fun getColor(context: Context, colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }
    
    /**
     * Helper function to get dimension in pixels from Context by resource ID
     */
    fun getDimenPx(context: Context, dimenRes: Int): Int {
        // getDimensionPixelSize rounds to an int and turns any non-zero size into at least one
        // pixel, so 0.4px becomes 1.
        return context.resources.getDimensionPixelSize(dimenRes)
    }
    
    /**
     * Helper function to get dimension as float from Context by resource ID
     */
    fun getDimen(context: Context, dimenRes: Int): Float {
        // This keeps the fractional pixel value: 1.5dp at density 1.5 gives 2.25f, where
        // getDimenPx gives 2.
        return context.resources.getDimension(dimenRes)
    }
}
