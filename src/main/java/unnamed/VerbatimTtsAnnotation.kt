/*
 * A TtsAnnotation holding a verbatim string; equality, hash and text form all depend on that
 * string alone.
 */
package unnamed

class VerbatimTtsAnnotation(val verbatim: String) : TtsAnnotation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null) {
            if(other !is VerbatimTtsAnnotation)
                return false
        } else {
            return false
        }
        // At this point other is known to be a non-null VerbatimTtsAnnotation, so instances with
        // equal strings are equal, matching hashCode.
        if (this.verbatim != other.verbatim) return false
        return true
    }

    override fun hashCode(): Int {
        return this.verbatim.hashCode()
    }

    override fun toString(): String {
        return "VerbatimTtsAnnotation(verbatim=${this.verbatim})"
    }
}
