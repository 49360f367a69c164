/*
 * Two nulls compare equal, while a null and a non-null string never do.
 */
package unnamed

fun equalsMaybeIgnoreCase(s1: String?, s2: String?, ignoreCase: Boolean): Boolean =
    when {
        s1 == null -> s2 == null
        ignoreCase -> s1.equals(s2, ignoreCase = true)
        else -> s1.equals(s2)
    }
