/*
 * One shared instance, reached through getInstance, loads drawables by id through the context;
 * only Resources.NotFoundException turns into null.
 */
package drawables

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

class DrawableManager private constructor() {
    // null when the resource can't be loaded as a drawable.
    fun getDrawable(context: Context, id: Int): Drawable? = try {
        context.getDrawable(id)
    } catch (e: Resources.NotFoundException) {
        null
    }

    companion object {
        /**
         * Created once with the companion; the private constructor allows no other instance.
         */
        private val instance = DrawableManager()

        fun getInstance(): DrawableManager = instance
    }
}
