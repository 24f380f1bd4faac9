package unnamed

fun PayoutAttributes.Card.getDisplayName(): String {
    // With no space, name equals the full name and the text is returned unchanged.
    val name = this.name.substringBefore(' ', this.name)
    return if (name != this.name) {
        // trailing part is shown only when it consists of digits
        val lastDigits = this.name.substringAfter(' ', "").trim().takeIf { it.all { char -> char.isDigit() } } ?: ""
        // E.g. "Visa 4242" becomes "Visa" + nbsp + four bullets + nbsp + "4242".
        name.trim() + "\u00a0\u2022\u2022\u2022\u2022\u00a0" + lastDigits
    } else {
        this.name
    }.trim()
}
