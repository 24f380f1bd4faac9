/*
 * Holds strategies that turn a raw drag selection over laid-out text into the range to show. The
 * simple strategies either keep the range, expand a collapsed one through Metrics.adjust, or snap
 * both ends to word or paragraph boundaries through adjustToBoundary. The bidi strategy snaps to
 * words on the first drag step. After that it moves only the dragged handle, snapping it to a word
 * edge when it changes line or expands from a word edge. New offsets are packed back into a
 * Selection with packSelection.
 */
package unnamed

internal interface SelectionAdjuster {

    fun adjustSelection(
        text: TextLayoutState,
        textRange: Selection,
        cursorOffset: Int,
        isStartHandle: Boolean,
        previousRawDragResult: Selection?
    ): Selection

    companion object SelectionAdjusters {

        val NO_OP = object : SelectionAdjuster {
            override fun adjustSelection(
                text: TextLayoutState,
                textRange: Selection,
                cursorOffset: Int,
                isStartHandle: Boolean,
                previousRawDragResult: Selection?
            ): Selection {
                return textRange
            }
        }

        val CHARACTER_SELECTION = object : SelectionAdjuster {

            override fun adjustSelection(text: TextLayoutState,
                textRange: Selection,
                cursorOffset: Int,
                isStartHandle: Boolean,
                previousRawDragResult: Selection?
            ): Selection {
                var adjustedSelection: Selection = textRange
                if (textRange.isCollapsed) {
                    // Without a previous drag result the direction defaults to left-to-right.
                    val rtl: Boolean = previousRawDragResult?.isRtl ?: false
                    adjustedSelection = Metrics.adjust(textRange.start, text.layoutInput.text.lastIndex, isStartHandle, rtl)
                }
                return adjustedSelection
            }
        }

        val WORD_SELECTION = object : SelectionAdjuster {
            override fun adjustSelection(text: TextLayoutState,
                textRange: Selection,
                cursorOffset: Int,
                isStartHandle: Boolean,
                previousRawDragResult: Selection?
            ): Selection {
                return adjustToBoundary(text, textRange, text::getWordBoundary)
            }
        }

        val PARAGRAPH_SELECTION = object : SelectionAdjuster {
            override fun adjustSelection(text: TextLayoutState,
                textRange: Selection,
                cursorOffset: Int,
                isStartHandle: Boolean,
                previousRawDragResult: Selection?
            ): Selection {
                return adjustToBoundary(text, textRange, text.layoutInput.text::getParagraphBoundary)
            }
        }

        val BIDI_SELECTION = object : SelectionAdjuster {
            // Computes the new offset for the dragged handle. If its offset equals previousOffset,
            // the previous adjusted offset is returned unchanged.
            fun adjustBidi(
                result: TextLayoutState,
                offset: Int,
                previousOffset: Int,
                previousAdjustedOffset: Int,
                otherOffset: Int,
                isStart: Boolean,
                rtl: Boolean
            ): Int {
                if (offset == previousOffset) {
                    return previousAdjustedOffset
                }
                val line = result.getLineForOffset(offset)
                // Moving onto a different line than the previous adjusted offset snaps straight to
                // a word edge on the new line.
                if (line != result.getLineForOffset(previousAdjustedOffset)) {
                    return adjustLine(result, offset, line, otherOffset, isStart, rtl)
                }
                // Expanding means moving away from the other handle. For a start handle in
                // left-to-right text (isStart xor rtl is true), that is toward smaller offsets:
                // offset 3 after 5 expands. A previousOffset of -1 always counts as expanding.
                val isExpanding = previousOffset == -1 ||
                    (offset != previousOffset && (if (isStart xor rtl) offset < previousOffset else offset > previousOffset))
                if (!isExpanding) {
                    return offset
                }
                val wordBoundary = result.getWordBoundary(previousAdjustedOffset)
                // Snapping while expanding applies only when the previous adjusted offset sat on a
                // word edge. From inside a word the raw offset is used, which gives
                // character-by-character movement.
                if (previousAdjustedOffset != wordBoundary.start && previousAdjustedOffset != wordBoundary.end) {
                    return offset
                }
                return adjustLine(result, offset, line, otherOffset, isStart, rtl)
            }

            fun adjustLine(
                result: TextLayoutState,
                offset: Int,
                line: Int,
                otherOffset: Int,
                isStart: Boolean,
                rtl: Boolean
            ): Int {
                val wordBoundary = result.getWordBoundary(offset)
                // Word edges that fall on another line are clamped to this line
                val wordStart = if (result.getLineForOffset(wordBoundary.start) == line) {
                    wordBoundary.start
                } else {
                    result.getLineStart(line)
                }
                val wordEnd = if (result.getLineForOffset(wordBoundary.end) == line) {
                    wordBoundary.end
                } else {
                    result.getLineEnd(line, false)
                }
                // When one word edge coincides with the other handle, the opposite edge is
                // returned, so the handle does not land on the other handle.
                if (wordStart == otherOffset) {
                    return wordEnd
                }
                if (wordEnd == otherOffset) {
                    return wordStart
                }
                // Otherwise the nearer edge wins. For a word spanning 10..20 the midpoint is 15. A
                // start handle in left-to-right text at 15 snaps to 10, and at 16 it snaps to 20.
                // In the other direction, 15 already snaps to 20.
                val midPoint = (wordStart + wordEnd) / 2
                return if (if (isStart xor rtl) offset > midPoint else offset >= midPoint) {
                    wordEnd
                } else {
                    wordStart
                }
            }

            override fun adjustSelection(text: TextLayoutState,
                textRange: Selection,
                cursorOffset: Int,
                isStartHandle: Boolean,
                previousRawDragResult: Selection?
            ): Selection {
                // The first drag step has no history, so both ends snap to word boundaries.
                if (previousRawDragResult == null) {
                    return adjustToBoundary(text, textRange, text::getWordBoundary)
                }
                // A collapsed range is handed to Metrics.adjust with the direction of the previous
                // drag result.
                if (textRange.isCollapsed) {
                    return Metrics.adjust(
                        textRange.start, text.layoutInput.text.lastIndex,
                        isStartHandle, previousRawDragResult.isRtl
                    )
                }

                val newStartOffset: Int
                val newEndOffset: Int
                // Only the dragged handle is adjusted. The other end is kept as given and is
                // passed as otherOffset.
                if (isStartHandle) {
                    newStartOffset = adjustBidi(
                        text, textRange.start, cursorOffset,
                        previousRawDragResult.start, textRange.end,
                        true, textRange.isRtl
                    )
                    newEndOffset = textRange.end
                } else {
                    newStartOffset = textRange.start
                    newEndOffset = adjustBidi(
                        text, textRange.end, cursorOffset,
                        previousRawDragResult.end, textRange.start,
                        false, textRange.isRtl
                    )
                }
                return packSelection(newStartOffset, newEndOffset)
            }
        }

        /**
         * Adjusts the selection to boundaries, like words and paragraphs.
         */
        private fun adjustToBoundary(
            text: TextLayoutState,
            textRange: Selection,
            boundaryFunction: (Int) -> Selection
        ): Selection {
            // Empty text returns Selection.DEFAULT, which also keeps a lastIndex of -1 out of
            // coerceIn, where it would throw.
            if (text.layoutInput.text.isEmpty()) {
                return Selection.DEFAULT
            }
            val lastIndex = text.layoutInput.text.lastIndex
            // Both ends are clamped into the text, so an end equal to the text length looks up the
            // boundary of the last character.
            val startSelection = boundaryFunction(textRange.start.coerceIn(0, lastIndex))
            val endSelection = boundaryFunction(textRange.end.coerceIn(0, lastIndex))

            // When isRtl is set, the edges swap: the start takes its boundary's end and the end
            // takes its boundary's start.
            return packSelection(
                if (textRange.isRtl) startSelection.end else startSelection.start,
                if (textRange.isRtl) endSelection.start else endSelection.end
            )
        }
    }
}
