/*
 * Holds a queue zone title with an optional subtitle and time, treating two models as equal when
 * all three values match.
 */
package unnamed

class QueueZoneTitleViewModel(val title: CharSequence,
                              val subTitle: CharSequence?,
                              val time: CharSequence?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueueZoneTitleViewModel) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (time != other.time) return false

        return true
    }

    /**
     * Mixes the three hashes with multiplier 31, a null adding 0, so models that are equal always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QueueZoneTitleViewModel(title=$title, subTitle=$subTitle, time=$time)"
    }


}
