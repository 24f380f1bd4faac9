package unnamed

import com.ixratia.groundio.R

/** Subtitle and title of a title-with-subtitle view. */
val SUBTITLE_TITLE_STYLEABLE: IntArray = R.styleable.TitleWithSubtitle
