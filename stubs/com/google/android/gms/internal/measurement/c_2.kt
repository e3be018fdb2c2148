// Stand-in for a renamed TypedArray wrapper that no registry serves: x is the TypedArray.
package com.google.android.gms.internal.measurement

import android.content.res.ColorStateList
import android.content.res.TypedArray

class c_2(@JvmField val x: TypedArray) {
    fun n(index: Int): ColorStateList? = x.getColorStateList(index)
}
