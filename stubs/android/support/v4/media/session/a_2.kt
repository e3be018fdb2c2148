// Stand-in for a renamed library helper that no registry serves: string-to-int parsing.
package android.support.v4.media.session

object a_2 {
    @JvmStatic
    fun B(s: String): Int? = s.toIntOrNull()
}
