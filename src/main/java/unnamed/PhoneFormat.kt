/*
 * Formats the phone code with a leading plus, so code 44 gives "+44".
 */
package unnamed

fun PhoneInfo.phoneCodeWithPrefix(): String =
    "+$phone_code"
