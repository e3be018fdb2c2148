/*
 * Pins the helpers on FontMathUtils' companion, aliased F, under Robolectric. The groups covered
 * are checked and floor arithmetic, byte XOR and concatenation, zig-zag decoding, enum parsing,
 * running suspend functions together, colour conversion, null checks, font files, serializer
 * lookup, event building, theme attributes and cached app flags. The tests share only the
 * application context. largeFontScale and isInstantApp2 alter global state, namely the font scale
 * and the companion's cache fields, before asserting on it.
 */
package fonts

import android.R.attr
import android.content.res.Resources
import android.graphics.Color.BLACK
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.appcompat.widget.TintTypedArray
import codec.*
import fonts.FontMathUtils.Companion as F
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serializers.PolymorphicSerializer
import storage.DataUpdater
import strategies.SerialStrategy
import style.TextAnchor
import unnamed.*
import java.nio.ByteBuffer
import kotlin.coroutines.*

@RunWith(RobolectricTestRunner::class)
class FontMathUtilsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val min = Long.MIN_VALUE
    private val max = Long.MAX_VALUE
    private val iae = IllegalArgumentException::class.java

    // Requires an exception of the given type, ArithmeticException by default, and compares its
    // message exactly.
    private fun fails(msg: String, type: Class<out Throwable> = ArithmeticException::class.java, f: () -> Unit) =
        assertEquals(msg, assertThrows(type, f).message)

    @Test fun checkedArithmetic() {
        fails("Multiplication overflows an int: 65536 * 65536") { F.multiplyExact(65536, 65536) }
        // Each input sits on the overflow edge: -1 times Long.MIN_VALUE has no positive long, and
        // MAX + 1 or MIN - 1 would wrap.
        for (f in listOf({ F.multiplyLongByInt(-1, min) }, { F.multiplyLongs(-1, min) }, { F.addExact(max, 1) }, { F.subtractExact(min, 1) }))
            assertThrows(ArithmeticException::class.java) { f() }
        fails("Calculation overflows an int: 2147483648") { F.toIntExact(Int.MAX_VALUE + 1L) }
        // Floor division rounds down, so -7 / 2 = -3.5 gives -4 where truncation would give -3.
        // The 2 matches -7 floor-mod 3 (-7 = 3 * -3 + 2), whereas 3 floor-mod -7 would be -4.
        assertEquals(listOf(-4L, -4L, 2L), listOf(F.floorDivLong(-7, 2), F.floorDivLong(-8, 2), F.floorModInt(3, -7).toLong()))
        assertEquals(listOf(-1, 1, 0), listOf(F.compareLongs(min, max), F.compareLongs(1, -1), F.compareLongs(5, 5)))
    }

    @Test fun xorAndConcat() {
        val x = byteArrayOf(1, 2, 3)
        val y = byteArrayOf(3, 3, 3)
        assertArrayEquals(byteArrayOf(2, 1, 0), F.xorBytes(x, y))
        // The arguments read as x offset 1, y offset 0, length 2, giving 2^3 = 1 and 3^3 = 0.
        assertArrayEquals(byteArrayOf(1, 0), F.xorByteArrays(1, 0, 2, x, y))
        fails("The lengths of x and y should match.", iae) { F.xorBytes(x, byteArrayOf(1)) }
        assertThrows(iae) { F.xorByteArrays(Int.MAX_VALUE, 0, 1, x, y) }
        val b = listOf(ByteBuffer.allocate(2), ByteBuffer.wrap(x), ByteBuffer.wrap(y))
        // A 2-byte output with length 3 fails and all positions stay 0, so the check runs before
        // any byte moves.
        assertThrows(iae) { F.xorBuffers(b[0], b[1], b[2], 3) }
        assertEquals(listOf(0, 0, 0), b.map { it.position() })
        // A successful call XORs into b[0] and advances all three buffers by the length.
        F.xorBuffers(b[0], b[1], b[2], 2)
        assertArrayEquals(byteArrayOf(2, 1), b[0].array())
        assertEquals(listOf(2, 2, 2), b.map { it.position() })
        assertArrayEquals(byteArrayOf(1, 2, 3, 3), F.concatByteArrays(x, byteArrayOf(), byteArrayOf(3)))
    }

    @Test fun zigZag() {
        // Zig-zag decoding maps n to (n >>> 1) xor -(n and 1): 3 gives -2, 4 gives 2, and -1, with
        // every bit set, gives Int.MIN_VALUE.
        assertEquals(listOf(-2, 2, Int.MIN_VALUE), listOf(3, 4, -1).map { F.decodeZigZagInt(it) })
        assertEquals(listOf(-2L, 2L, min), listOf(3L, 4L, -1L).map { F.decodeZigZagLong(it) })
    }

    @Test fun parseTextAnchor() {
        assertEquals(TextAnchor.BOTTOM_RIGHT, F.parseTextAnchor("BOTTOM_RIGHT"))
        // assertThrows also accepts subclasses, so the helper may throw any RuntimeException that
        // carries this message.
        fails("TextAnchor.valueOf does not support [center]", RuntimeException::class.java) { F.parseTextAnchor("center") }
    }

    @Test fun invokeAllSuspend() {
        val ran = ArrayList<Int>()
        val a = Exception("a")
        val b = Exception("b")
        // All three functions run even though the second throws; the first exception becomes the
        // result and later ones become its suppressed exceptions.
        val fs = listOf<suspend () -> Unit>({ ran.add(1) }, { ran.add(2); throw a }, { ran.add(3); throw b })
        var r: Result<Unit>? = null
        suspend { F.invokeAllSuspend(fs, DataUpdater(0)) }.startCoroutine(Continuation(EmptyCoroutineContext) { r = it })
        assertSame(a, r!!.exceptionOrNull())
        assertArrayEquals(arrayOf(b), a.suppressed)
        assertEquals(listOf(1, 2, 3), ran)
    }

    @Test fun rgbaOfArgb() {
        // 0x80FF0000 is a Long literal narrowed to the same 32 bits, giving alpha 128 and red 255.
        // The colour channels come back on a 0 to 255 scale, while alpha comes back as the
        // fraction 128 / 255.
        val v = F.rgbaValues(F.argbToFloats(0x80FF0000.toInt())).map { it.contents }
        assertEquals(listOf("rgba", 255.0, 0.0, 0.0), v.take(4))
        assertEquals(128 / 255.0, v[4] as Double, 1e-6)
    }

    @Test fun nullChecks() {
        fails("id must not be null", NullPointerException::class.java) { F.checkNotNull(null, "id") }
        fails("id", NullPointerException::class.java) { F.requireNonNull(null, "id") }
        assertEquals(listOf(true, false, false, true), listOf(F.equalsNullSafe(null, null),
            F.equalsNullSafe("a", null), F.equalsNullSafe(null, "a"), F.equalsNullSafe("a", "a")))
    }

    @Test fun fontFiles() {
        val f = F.createTempFontFile(ctx)!!
        assertTrue(f.exists() && f.parentFile == ctx.cacheDir)
        // Writing two bytes after 3000 leaves just those two, so each copy replaces the file; a
        // directory as the target gives false rather than an exception.
        assertTrue(F.copyStreamToFile(f, ByteArray(3000).inputStream()))
        assertTrue(F.copyStreamToFile(f, byteArrayOf(4, 5).inputStream()))
        assertArrayEquals(byteArrayOf(4, 5), f.readBytes())
        assertFalse(F.copyStreamToFile(ctx.cacheDir, byteArrayOf(1).inputStream()))
        val res = ctx.resources
        val id = android.R.drawable.ic_delete
        assertTrue(F.copyResourceToFile(f, res, id))
        val png = res.openRawResource(id).use { it.readBytes() }
        assertArrayEquals(png, f.readBytes())
        assertThrows(Resources.NotFoundException::class.java) { F.copyResourceToFile(f, res, 0) }
        assertEquals(ByteBuffer.wrap(png), F.mapFontFile(ctx, Uri.fromFile(f)))
        assertNull(F.mapFontFile(ctx, Uri.fromFile(ctx.cacheDir.resolve("none"))))
    }

    @Test fun serializerLookups() {
        val s = SerialStrategy(String::class)
        val p = PolymorphicSerializer(CharSequence::class)
        val dec = Decoder(mapOf("str" to s, "int" to SerialStrategy(Int::class)))
        val enc = Encoder(mapOf(String::class to s))
        // Decoding looks up the serial name and encoding looks up the value's class. A name bound
        // to a non-CharSequence class fails just like an unknown or null name.
        assertSame(s, F.findSubclassSerializer(p, dec, "str"))
        assertSame(s, F.findSerializerForValue(p, enc, "v"))
        val msg = "is not registered as a subclass of 'CharSequence'"
        fails("Class 'int' $msg", iae) { F.findSubclassSerializer(p, dec, "int") }
        fails("Class 'null' $msg", iae) { F.findSubclassSerializer(p, dec, null) }
        fails("Class 'StringBuilder' $msg", iae) { F.findSerializerForValue(p, enc, StringBuilder()) }
    }

    @Test fun createPEvent() {
        val t = PEventType()
        val c = PEventContext()
        // Slots 0, 1, 11, 17 and 23 feed type, properties, timestamp, context and sentAt; the
        // other slots may stay null.
        val l = MutableList<Any?>(24) { null }
        l[0] = t; l[1] = mutableMapOf("k" to 1); l[11] = 7L; l[17] = c; l[23] = "end"
        val e = F.createPEvent(l)
        assertEquals(listOf(t, mapOf("k" to 1), 7L, c, "end"), listOf(e.type, e.properties, e.timestamp, e.context, e.sentAt))
        l[11] = "7"
        assertThrows(ClassCastException::class.java) { F.createPEvent(l) }
        l[11] = null; l[0] = null
        assertThrows(NullPointerException::class.java) { F.createPEvent(l) }
    }

    @Test fun buildGetExpression() = assertEquals(listOf("get", "name"), F.buildGetExpression("name").value)

    @Test fun resourceAttributes() {
        // Theme: colour list ref, plain colour, drawable ref.
        val c = TintTypedArray.obtainStyledAttributes(ctx, null, intArrayOf(attr.textColorHint, attr.panelColorBackground, attr.listDivider))
        val a = c.wrappedTypeArray
        val ref = ctx.getColorStateList(a.getResourceId(0, 0)).toString()
        // The plain colour at index 1 becomes a one-colour list or a ColorDrawable, and both are
        // black under this theme.
        assertEquals(listOf(ref, ref), listOf(F.getColorStateList(ctx, a, 0), F.getColorStateListFromCompat(ctx, c, 0)).map { "$it" })
        assertEquals(listOf(BLACK, BLACK, BLACK), listOf(F.getColorStateList(ctx, a, 1)!!.defaultColor,
            F.getColorStateListFromCompat(ctx, c, 1)!!.defaultColor, (F.getDrawableAttr(ctx, a, 1) as ColorDrawable).color))
        assertEquals(ctx.getDrawable(a.getResourceId(2, 0))!!.javaClass, F.getDrawableAttr(ctx, a, 2)!!.javaClass)
    }

    @Test fun largeFontScale() {
        assertFalse(F.isLargeFontScale(ctx))
        RuntimeEnvironment.setFontScale(1.3f)
        assertTrue(F.isLargeFontScale(ctx))
    }

    @Test fun isInstantApp2() {
        // The first call stores the application context. Forcing cachedInstantApp then flips the
        // answer, so the cached flag wins over a fresh check.
        F.cachedContext = null
        assertFalse(F.isInstantApp2(ctx))
        assertSame(ctx.applicationContext, F.cachedContext)
        F.cachedInstantApp = true
        assertTrue(F.isInstantApp2(ctx))
    }
}
