/*
 * Draws a narrow letter column at the right edge of a box and turns taps and vertical drags on it
 * into letter reports. The touched letter comes from the finger's y position measured against the
 * column's height, which is split evenly among the letters. The caller owns the highlighted letter
 * and the bubble letter; this code only reports touches and draws what it is given.
 */
package com.android.steadywork.email.original.presentation.page.common

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The letter index at the right edge of a contact list: a tap reports its letter (not dragging),
 * a drag reports the letter under the finger (dragging) and, when it ends, the last one (not
 * dragging). bubbleLetter shows large in the middle.
 */
@Composable
fun AlphabetIndexOverlay(
    letters: List<Char>,
    activeLetter: Char?,
    bubbleLetter: Char?,
    onLetter: (Char, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn for an empty list, so no gesture handlers are installed either.
    if (letters.isEmpty()) return
    // The gesture blocks are installed once with pointerInput(Unit) and would otherwise keep the
    // first list and callback. These updated states always read the latest ones.
    val currentLetters by rememberUpdatedState(letters)
    val report by rememberUpdatedState(onLetter)
    // The column's measured height in pixels; it is 0 until the first layout.
    var columnHeight by remember { mutableIntStateOf(0) }
    fun letterAt(y: Float): Char? {
        val list = currentLetters
        // Returns null before layout, so touches that come that early report nothing.
        if (list.isEmpty() || columnHeight <= 0) return null
        // Each letter gets an equal band: e.g. 26 letters in a 520 px column give 20 px bands, so
        // y = 45 gives index 2. A y above the top or below the bottom is clamped to the first or
        // the last letter.
        val index = (y / columnHeight * list.size).toInt().coerceIn(0, list.lastIndex)
        return list[index]
    }
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(24.dp)
                .onSizeChanged { columnHeight = it.height }
                .pointerInput(Unit) {
                    // Taps and drags use separate pointerInput blocks; a tap reports once, with
                    // dragging false.
                    detectTapGestures { offset -> letterAt(offset.y)?.let { report(it, false) } }
                }
                .pointerInput(Unit) {
                    // last lives inside this gesture block and carries the letter from one drag
                    // event to the next. A new letter is reported only when the finger crosses
                    // into another band.
                    var last: Char? = null
                    // The drag start reports with dragging true. The end and a cancel both repeat
                    // the last letter with false, so the caller can leave its dragging state
                    // either way.
                    detectVerticalDragGestures(
                        onDragStart = { offset -> last = letterAt(offset.y)?.also { report(it, true) } },
                        onDragEnd = { last?.let { report(it, false) } },
                        onDragCancel = { last?.let { report(it, false) } },
                    ) { change, _ ->
                        letterAt(change.position.y)?.takeIf { it != last }?.let {
                            last = it
                            report(it, true)
                        }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column wraps its letters, so the height that letterAt divides is the height of
            // these texts and their padding.
            letters.forEach { letter ->
                Text(
                    text = letter.toString(),
                    color = if (letter == activeLetter) paletteAccentColor() else paletteTextSecondaryColor(),
                    fontSize = 11.sp,
                    fontWeight = if (letter == activeLetter) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(vertical = 1.dp),
                )
            }
        }
        // The bubble is centred over the whole box, not over the column, and depends only on what
        // the caller passes.
        if (bubbleLetter != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(64.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0x99000000)),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = bubbleLetter.toString(), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
