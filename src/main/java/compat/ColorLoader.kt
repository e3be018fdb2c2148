/*
 * Loads a ColorStateList by id through the context; only Resources.NotFoundException is caught,
 * and any other exception reaches the caller.
 */
package compat

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources

object ColorLoader {
    // null when the resource can't be loaded as colours.
    fun getColorStateList(context: Context, id: Int): ColorStateList? = try {
        context.getColorStateList(id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}
