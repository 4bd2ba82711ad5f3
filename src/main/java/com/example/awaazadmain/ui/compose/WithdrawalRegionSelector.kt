/*
 * Renders a cash-out header above a two-segment toggle for choosing which region rewards are
 * withdrawn in. The caller owns the selectedRegion and selectedMethod states, and this class only
 * reads and writes them, so any composable reading the same states recomposes when a segment is
 * tapped. Each segment highlights itself by comparing selectedRegion with its own exact label.
 * Tapping a segment writes both the region and the first entry of that region's method list.
 */
package com.example.awaazadmain.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both method lists need at least one entry, because a tap reads index 0 and an empty list throws
 * IndexOutOfBoundsException.
 */
class WithdrawalRegionSelector(
    private val themeColor: Color,
    private val isDark: Boolean,
    private val selectedRegion: MutableState<String>,
    private val pkMethods: List<String>,
    private val selectedMethod: MutableState<String>,
    private val secondaryTextColor: Color,
    private val inMethods: List<String>
) {
    /**
     * Calling the instance like a function emits the UI, so the call must happen inside a
     * composable scope.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "CASH OUT REWARDS",
                color = themeColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 1.sp
            )
            Spacer(Modifier.height(12.dp))
            // The 4dp padding inside the 44dp track leaves 36dp-tall segments, so their 18dp
            // corner radius (half of 36) makes a pill that sits inside the track's 22dp rounding.
            // Equal weights give each segment half the width.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background((if (isDark) Color.White else Color.Black).copy(alpha = 0.05f))
                    .padding(4.dp)
            ) {
                // Switching region also resets the method to that region's first option.
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(18.dp))
                        .background(if (selectedRegion.value == "PAKISTAN") themeColor else Color.Transparent)
                        .clickable(onClick = remember {
                            {
                                // The click lambda is remembered, so clickable receives the same
                                // instance across recompositions.
                                selectedRegion.value = "PAKISTAN"
                                selectedMethod.value = pkMethods[0]
                            }
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    // Selected text turns black against the themeColor fill. If selectedRegion
                    // matches neither label, both segments stay transparent and use
                    // secondaryTextColor.
                    Text(
                        "PAKISTAN \ud83c\uddf5\ud83c\uddf0",
                        color = if (selectedRegion.value == "PAKISTAN") Color.Black else secondaryTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Black
                    )
                }
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(18.dp))
                        .background(if (selectedRegion.value == "INDIA") themeColor else Color.Transparent)
                        .clickable(onClick = remember {
                            {
                                // The method is overwritten even when India is already selected,
                                // so tapping the active segment also discards any earlier method
                                // choice.
                                selectedRegion.value = "INDIA"
                                selectedMethod.value = inMethods[0]
                            }
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "INDIA \ud83c\uddee\ud83c\uddf3",
                        color = if (selectedRegion.value == "INDIA") Color.Black else secondaryTextColor,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Black
                    )
                }
            }
        }
    }
}
