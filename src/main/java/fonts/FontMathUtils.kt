/*
 * Collects stateless helpers in a companion object: overflow-checked int and long arithmetic,
 * floor division and modulus, XOR over byte arrays and buffers, ZigZag decoding, and Android
 * font-file and attribute helpers. The arithmetic helpers throw ArithmeticException instead of
 * wrapping, and some build their messages through SharedHelpers. The font-file path runs
 * createTempFontFile, then copyResourceToFile, which delegates to copyStreamToFile, with
 * closeQuietly releasing the streams; mapFontFile maps a content URI instead. The attribute
 * readers try a resource id through ColorLoader or DrawableManager first and fall back to the
 * TypedArray. The only shared state is the instant-app cache, which isInstantApp2 reads and writes
 * under @Synchronized.
 */
package fonts

import codec.Decoder
import codec.Encoder

import compat.ColorLoader

import drawables.DrawableManager

import expressions.Expression
import expressions.ExpressionBuilder

import serializers.PolymorphicSerializer
import serializers.SerializerErrors

import storage.DataUpdater
import storage.MigrationTask

import strategies.SerialStrategy

import style.TextAnchor

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.StrictMode
import android.util.Log

import androidx.appcompat.widget.TintTypedArray

import com.mapbox.bindgen.Value

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

import helpers.SharedHelpers

import unnamed.PEvent
import unnamed.PEventCategory
import unnamed.PEventContext
import unnamed.PEventDevice
import unnamed.PEventLocation
import unnamed.PEventOrigin
import unnamed.PEventPage
import unnamed.PEventPlatform
import unnamed.PEventSession
import unnamed.PEventType
import unnamed.PEventUser

abstract class FontMathUtils {
    /**
     * Subclasses supply the byte sink; the annotation lets Java callers catch IOException.
     */
    @Throws(IOException::class)
    abstract fun write(data: ByteArray, offset: Int, length: Int): Unit
    
    companion object {
        /**
         * The cached answer and the application context it belongs to; isInstantApp2 only uses the
         * answer when cachedContext is the same instance.
         */
        var cachedInstantApp: Boolean? = null
        var cachedContext: Context? = null
        
        fun multiplyExact(x: Int, y: Int): Int {
            // The product of two ints always fits in a Long, so round-tripping it through toInt
            // detects overflow: 65536 * 65536 = 4294967296 becomes 0 as an Int and throws
            // "Multiplication overflows an int: 65536 * 65536".
            val r = x.toLong() * y.toLong()
            return if (r.toInt().toLong() == r) {
                r.toInt()
            } else {
                throw ArithmeticException(SharedHelpers.concatIntPair(x, y, "Multiplication overflows an int: ", " * "))
            }
        }
        
        fun multiplyLongByInt(x: Int, y: Long): Long {
            return when (x) {
                1 -> y
                0 -> 0L
                -1 -> {
                    if (y == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $y * $x")
                    }
                    -y
                }
                else -> {
                    val res = x * y
                    // Overflow shows up when dividing the wrapped product by x does not give y
                    // back.
                    if (res / x == y) res else throw ArithmeticException("Multiplication overflows a long: $y * $x")
                }
            }
        }
        
        fun multiplyLongs(x: Long, y: Long): Long {
            // The shortcuts for 1 and 0 also keep y = 0 away from the division check.
            if (y == 1L) return x
            if (x == 1L) return y
            if (x == 0L || y == 0L) return 0L
            val r = x * y
            if (r / y == x) {
                // A division check alone lets Long.MIN_VALUE * -1 through, because the wrapped
                // product Long.MIN_VALUE divided by -1 is Long.MIN_VALUE again; both orders of
                // that pair are rejected here.
                if (x != Long.MIN_VALUE || y != -1L) {
                    if (y != Long.MIN_VALUE || x != -1L) return r
                }
            }
            throw ArithmeticException("Multiplication overflows a long: $x * $y")
        }
        
        fun subtractExact(x: Long, y: Long): Long {
            val r = x - y
            // Overflow is only possible when x and y have opposite signs and the result's sign
            // differs from x: Long.MAX_VALUE - (-1) wraps to Long.MIN_VALUE, both XORs are
            // negative, and it throws.
            if ((x xor r) < 0L && (x xor y) < 0L) {
                throw ArithmeticException("Subtraction overflows a long: $x - $y")
            }
            return r
        }
        
        fun toIntExact(l: Long): Int {
            return if (l > Int.MAX_VALUE || l < Int.MIN_VALUE) {
                throw ArithmeticException("Calculation overflows an int: $l")
            } else {
                l.toInt()
            }
        }
        
        /**
         * The match is exact and case-sensitive; "center" fails with the message
         * "TextAnchor.valueOf does not support [center]".
         */
        fun parseTextAnchor(text: String): TextAnchor {
            return when (text) {
                "CENTER" -> TextAnchor.CENTER
                "LEFT" -> TextAnchor.LEFT
                "RIGHT" -> TextAnchor.RIGHT
                "TOP" -> TextAnchor.TOP
                "BOTTOM" -> TextAnchor.BOTTOM
                "TOP_LEFT" -> TextAnchor.TOP_LEFT
                "TOP_RIGHT" -> TextAnchor.TOP_RIGHT
                "BOTTOM_LEFT" -> TextAnchor.BOTTOM_LEFT
                "BOTTOM_RIGHT" -> TextAnchor.BOTTOM_RIGHT
                else -> throw RuntimeException(SharedHelpers.concatWithChar(']', "TextAnchor.valueOf does not support [", text))
            }
        }
        
        fun xorBuffers(dst: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
            // All limits are checked before any byte is read, so a rejected call leaves every
            // buffer position unchanged. On success all three buffers advance by length.
            if (length < 0 || x.remaining() < length || y.remaining() < length || dst.remaining() < length) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses.")
            }
            for (i in 0 until length) {
                dst.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }
        
        fun xorByteArrays(xOffset: Int, yOffset: Int, length: Int, x: ByteArray, y: ByteArray): ByteArray {
            // Comparing size - length with the offset, rather than offset + length with size,
            // keeps the check from overflowing; with a size of 10, length 4 and xOffset 7, 6 < 7
            // rejects the call.
            if (length < 0 || x.size - length < xOffset || y.size - length < yOffset) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor " +
                        "result in out-of-bond accesses.")
            }
            val dst = ByteArray(length)
            for (i in 0 until length) {
                dst[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
            }
            return dst
        }
        
        /**
         * The result always has the same length as the inputs; two empty arrays give an empty
         * array.
         */
        fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            return xorByteArrays(0, 0, x.size, x, y)
        }
        
        // ZigZag decoding: unsigned shift right by one, then flip all bits when the low bit is set.
        fun decodeZigZagInt(n: Int): Int = ((n shr 1) and Int.MAX_VALUE) xor -(n and 1)
        
        /**
         * The Long form of the same decoding: 4 gives 2 xor 0 = 2, and 3 gives 1 xor -1 = -2.
         */
        fun decodeZigZagLong(n: Long): Long = ((n shr 1) and Long.MAX_VALUE) xor -(n and 1L)
        
        // Runs every collected cleanup; the first failure is rethrown with later ones suppressed into it.
        suspend fun invokeAllSuspend(suspendFunctions: List<*>, scope: DataUpdater) {
            // Starts empty and is handed to the MigrationTask given to updateData; whatever it
            // holds afterwards is run in list order.
            val res = ArrayList<suspend () -> Unit>()
            scope.updateData(MigrationTask(suspendFunctions, res, null))
            var exception: Throwable? = null
            res.forEach { f ->
                var ex: Throwable? = exception
                try {
                    f()
                } catch (th: Throwable) {
                    if (ex == null) exception = th else ex.addSuppressed(th)
                }
            }
            if (exception != null) {
                throw exception!!
            }
        }
        
        /**
         * Needs at least four entries, read as red, green, blue and alpha, and produces the list
         * "rgba", r, g, b, a as Mapbox Values.
         */
        fun rgbaValues(fs: FloatArray): ArrayList<Value> {
            return arrayListOf(
                Value("rgba"),
                Value(fs[0].toDouble()),
                Value(fs[1].toDouble()),
                Value(fs[2].toDouble()),
                Value(fs[3].toDouble())
            )
        }
        
        /**
         * Unlike requireNonNull below, the thrown message gets " must not be null" appended to
         * message.
         */
        fun checkNotNull(variable: Any?, message: String) {
            if (variable == null) {
                throw NullPointerException("$message must not be null")
            }
        }
        
        /**
         * Channels come out as 0–255 floats for red, green and blue and 0–1 for alpha, matching
         * the order rgbaValues reads: 0x80FF0000 gives 255, 0, 0 and 128/255 ≈ 0.502. Masking with
         * 0xFF undoes the sign extension of shr on negative colours.
         */
        fun argbToFloats(argb: Int): FloatArray {
            return floatArrayOf(
                ((argb shr 16) and 0xFF).toFloat(),
                ((argb shr 8) and 0xFF).toFloat(),
                (argb and 0xFF).toFloat(),
                ((argb shr 24) and 0xFF) / 255f
            )
        }
        
        fun requireNonNull(variable: Any?, message: String) {
            if (variable == null) {
                throw NullPointerException(message)
            }
        }
        
        fun compareLongs(thisValue: Long, other: Long): Int {
            return when {
                thisValue < other -> -1
                thisValue > other -> 1
                else -> 0
            }
        }
        
        @Throws(java.security.GeneralSecurityException::class)
        fun concatByteArrays(vararg arrays: ByteArray): ByteArray {
            var length = 0
            for (currentArray in arrays) {
                // Checked before adding so the running total can never wrap; the first pass only
                // sums, and the second copies each array at its offset in argument order. No
                // arrays give an empty result.
                if (length > Int.MAX_VALUE - currentArray.size) {
                    throw java.security.GeneralSecurityException("exceeded size limit")
                }
                length += currentArray.size
            }
            val resultBytes = ByteArray(length)
            var index = 0
            for (currentArray in arrays) {
                System.arraycopy(currentArray, 0, resultBytes, index, currentArray.size)
                index += currentArray.size
            }
            return resultBytes
        }
        
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir ?: return null
            // Names look like ".font<pid>-<tid>-<i>" for i from 0 to 99; createNewFile only
            // succeeds when the file did not exist, so taken names are skipped. The method returns
            // null when there is no cache directory or no name in range could be created.
            val prefix = ".font${android.os.Process.myPid()}-${android.os.Process.myTid()}-"
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) return file
                } catch (ignored: IOException) {}
            }
            return null
        }
        
        fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
            // Disk writes are allowed for this thread only for the copy, and the previous policy
            // is restored in finally whether or not the copy succeeds.
            val originalMode = StrictMode.allowThreadDiskWrites()
            var outputStream: FileOutputStream? = null
            try {
                // Opened without append, so any earlier content is replaced. The input stream is
                // not closed here; the caller owns it.
                outputStream = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in 1024-byte chunks until read reports end of stream with -1. An
                // IOException is logged and turned into false.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: ${e.message}")
                return false
            } finally {
                closeQuietly(outputStream)
                StrictMode.setThreadPolicy(originalMode)
            }
        }
        
        fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean {
            var inputStream: InputStream? = null
            // There is no catch, so a failed openRawResource propagates, but an opened stream is
            // always closed.
            return try {
                inputStream = resources.openRawResource(id)
                copyStreamToFile(file, inputStream)
            } finally {
                closeQuietly(inputStream)
            }
        }
        
        fun closeQuietly(closeable: Closeable?) {
            try {
                // A null closeable is ignored, and an IOException from close is swallowed.
                closeable?.close()
            } catch (ignored: IOException) {}
        }
        
        fun equalsNullSafe(obj: Comparable<*>?, other: Any?): Boolean {
            // Both null gives true and one null gives false; otherwise the equals of other
            // decides.
            return if (other == null) {
                obj == null
            } else if (obj == null) {
                false
            } else {
                other == obj
            }
        }
        
        fun findSubclassSerializer(serializer: PolymorphicSerializer, decoder: Decoder, className: String?): SerialStrategy {
            // When no deserializer is found for className, the result comes from
            // SerializerErrors.throwNotRegistered with the serializer's base type.
            return serializer.findDeserializer(decoder, className) ?: SerializerErrors.throwNotRegistered(className, serializer.baseType())
        }
        
        fun findSerializerForValue(serializer: PolymorphicSerializer, encoder: Encoder, value: Any): SerialStrategy {
            return serializer.findSerializer(encoder, value) ?: SerializerErrors.throwNotRegistered(
                value::class.simpleName ?: value::class.toString(),
                serializer.baseType()
            )
        }
        
        fun addExact(x: Long, y: Long): Long {
            val r = x + y
            // Overflow is only possible when x and y share a sign and the result's sign differs:
            // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and throws.
            if ((x xor r) < 0L && (x xor y) >= 0L) {
                throw ArithmeticException("Addition overflows a long: $x + $y")
            }
            return r
        }
        
        fun floorDivLong(x: Long, y: Long): Long {
            // For a positive y, the negative branch rounds toward negative infinity: x = -7, y = 2
            // gives (-6) / 2 - 1 = -4, the floor of -3.5, while x = -6 gives -2 - 1 = -3.
            return if (x >= 0) x / y else ((x + 1) / y) - 1L
        }
        
        // The result is never negative for a positive modulus.
        fun floorModInt(modulus: Int, dividend: Long): Int = (((dividend % modulus) + modulus) % modulus).toInt()
        
        fun createPEvent(list: List<*>): PEvent {
            // The list is positional and must hold at least 24 entries in this order; only index 0
            // must be non-null. A wrong type fails with ClassCastException, and a shorter list
            // fails with IndexOutOfBoundsException.
            return PEvent(
                list[0] as PEventType,
                list[1] as MutableMap<String, Any?>?,
                list[2] as String?,
                list[3] as MutableMap<String, Any?>?,
                list[4] as String?,
                list[5] as PEventCategory?,
                list[6] as PEventDevice?,
                list[7] as PEventPlatform?,
                list[8] as PEventOrigin?,
                list[9] as String?,
                list[10] as String?,
                list[11] as Long?,
                list[12] as String?,
                list[13] as PEventUser?,
                list[14] as PEventSession?,
                list[15] as String?,
                list[16] as PEventLocation?,
                list[17] as PEventContext?,
                list[18] as PEventPage?,
                list[19] as MutableMap<String, Any?>?,
                list[20] as String?,
                list[21] as MutableMap<String, Any?>?,
                list[22] as MutableMap<String, Any?>?,
                list[23] as String?
            )
        }
        
        /**
         * Builds a "get" expression whose only argument is key.
         */
        fun buildGetExpression(key: String): Expression {
            val arguments = arrayOf(Expression(key))
            val builder = ExpressionBuilder("get")
            builder.addArgument(arguments[0])
            return builder.build()
        }
        
        fun getColorStateList(context: Context, attrs: TypedArray, index: Int): ColorStateList? {
            // A resource id goes through ColorLoader first; a missing attribute, an id of 0 or a
            // null from the loader falls back to the TypedArray's own lookup.
            if (attrs.hasValue(index)) {
                val id = attrs.getResourceId(index, 0)
                if (id != 0) {
                    val value = ColorLoader.getColorStateList(context, id)
                    if (value != null) return value
                }
            }
            return attrs.getColorStateList(index)
        }
        
        fun getColorStateListFromCompat(context: Context, attrs: TintTypedArray, index: Int): ColorStateList? {
            // The same lookup order as getColorStateList, with the resource id read from the
            // wrapped TypedArray.
            val typedArray = attrs.wrappedTypeArray
            if (typedArray.hasValue(index)) {
                val tintResId = typedArray.getResourceId(index, 0)
                if (tintResId != 0) {
                    val value = ColorLoader.getColorStateList(context, tintResId)
                    if (value != null) return value
                }
            }
            return attrs.getColorStateList(index)
        }
        
        fun loadVectorDrawable(context: Context, id: Int): Drawable? {
            return DrawableManager.getInstance().getDrawable(context, id)
        }
        
        fun getDrawableAttr(context: Context, attrs: TypedArray, index: Int): Drawable? {
            // Prefers DrawableManager for a resource id and falls back to the TypedArray when
            // there is no id or the manager returns null.
            if (attrs.hasValue(index)) {
                val id = attrs.getResourceId(index, 0)
                if (id != 0) {
                    val icon = loadVectorDrawable(context, id)
                    if (icon != null) return icon
                }
            }
            return attrs.getDrawable(index)
        }
        
        fun mapFontFile(context: Context, uri: android.net.Uri): MappedByteBuffer? {
            return try {
                // Both the descriptor and the stream are closed by use once the map is made; the
                // mapping stays readable after its channel closes. The result is null when no
                // descriptor is returned or an IOException occurs.
                context.contentResolver.openFileDescriptor(uri, "r", null)?.use { parcelFileDescriptor ->
                    FileInputStream(parcelFileDescriptor.fileDescriptor).use { fileInputStream ->
                        val channel = fileInputStream.channel
                        channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                    }
                }
            } catch (e: IOException) {
                null
            }
        }
        
        fun isLargeFontScale(context: Context): Boolean {
            // A font scale of 1.3 or more counts as large.
            return context.resources.configuration.fontScale >= 1.3f
        }
        
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            // Keys the cache on the application context so that different components of one app
            // share one entry.
            val context = context.applicationContext
            if (cachedContext != null && cachedInstantApp != null && cachedContext === context) {
                return cachedInstantApp!!
            }
            // Cleared before the query so that if isInstantApp throws, no stale answer remains
            // paired with the old context.
            cachedInstantApp = null
            val z = context.packageManager.isInstantApp
            cachedInstantApp = z
            cachedContext = context
            return z
        }
    }
}
