/*
 * Masks a value as five asterisks plus its last three characters, only when it is longer than
 * three.
 */
package app.masking

fun mask(value: String?): String {
    var result = "*****"
    value?.let {
        if (it.length > 3) {
            val suffix = it.substring(it.length - 3)
            result =
                result.plus(suffix)
        }
    }
    return result
}
