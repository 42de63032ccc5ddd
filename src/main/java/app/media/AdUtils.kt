/*
 * Collects unrelated helpers in the AdUtils companion: an in-place int sort with its swap and
 * median helpers, float rounding and min/max, H.264 and H.265 codec strings, a hash capacity
 * helper, a set-once atomic reference, a script object method dispatcher, ad consent and debug-log
 * setup from a Context, conversions between size lists and AdSizeSpec, and coroutine creation
 * helpers. Apart from profileLetters, which buildHevcCodecString reads, the helpers do not touch
 * the companion fields. sortRange is the only helper that calls others here: medianOfThree picks
 * its pivot and vecSwap moves its equal-to-pivot blocks. The instance members are small fixed
 * bodies, and create returns a new TreeSet on each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import adrequest.AdSizeSpec
import adsize.BannerSize
import android.content.Context
import android.provider.Settings
import app.dialog2.MemoryLowDialog.MemoryDialogListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.ads.consent.ConsentStatus
import com.google.android.gms.internal.ads.cb_2
import com.google.android.gms.internal.ads.eq0
import com.google.android.gms.internal.ads.gr
import com.google.android.gms.internal.ads.h80
import com.google.android.gms.internal.ads.i80
import com.google.android.gms.internal.ads.mk1
import com.google.android.gms.internal.ads.qm1
import com.google.android.gms.internal.ads.rq0
import com.google.android.gms.internal.ads.s81
import com.google.android.gms.internal.ads.ui0
import com.google.android.gms.internal.ads.xx1
import com.google.android.gms.internal.ads.yt1
import app.ads.config.AdConfigStore
import debug.AdDebugLogUpdater
import factory.InstanceFactories
import factory.InstanceFactory
import interpreter.Interpreter
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import script.ScriptChecks
import script.ScriptFunction
import script.ScriptName
import script.ScriptObject
import script.ScriptValue

class AdUtils() : eq0, yt1, MemoryDialogListener, InstanceFactory {

    /**
     * The factories argument is not stored, so this builds the same object as the no-argument
     * constructor.
     */
    constructor(factories: InstanceFactories) : this()

     companion object{
    @JvmField var sharedInteger : Int? = null

         @JvmField val startCode : ByteArray = byteArrayOf(0, 0, 0, 1)
        @JvmField val profileLetters : Array<String> = arrayOf("", "A", "B", "C")
       // defaultInstance, secondInstance and thirdInstance are three distinct objects, all created
       // when the companion is initialised.
       @JvmField val defaultInstance : AdUtils = AdUtils()
        @JvmField val defaultUi0 : ui0 = ui0(1)
    @JvmField val zeroValueHolder : qm1 = qm1(0)
        @JvmField val secondInstance : AdUtils = AdUtils()
    @JvmField val thirdInstance : AdUtils = AdUtils()

        // Three-way quicksort of array[offset until offset + length], insertion sort for short ranges
        @JvmStatic
        fun sortRange(array: IntArray, offset: Int, length: Int) {
            if (length < 7) {
                for (i in offset until length + offset) {
                    var j = i
                    while (j > offset) {
                        val prev = j - 1
                        if (array[prev] <= array[j]) {
                            break
                        }
                        val t = array[j]
                        array[j] = array[prev]
                        array[prev] = t
                        j = prev
                    }
                }
                return
            }
            // Pivot choice depends on length: exactly 7 uses the middle element, 8 to 40 takes the
            // median of first, middle and last, and above 40 takes a median of three medians. For
            // example, length 48 gives step 6 and step2 12, so each end sample spans 12 slots.
            var middle = (length shr 1) + offset
            if (length > 7) {
                var last = offset + length - 1
                val first: Int
                if (length > 40) {
                    val step = length / 8
                    val step2 = step * 2
                    first = medianOfThree(array, offset, offset + step, offset + step2)
                    middle = medianOfThree(array, middle - step, middle, middle + step)
                    last = medianOfThree(array, last - step2, last - step, last)
                } else {
                    first = offset
                }
                middle = medianOfThree(array, first, middle, last)
            }
            val pivot = array[middle]
            val end = length + offset
            var high = end - 1
            var low = offset
            var lowEqual = low
            var highEqual = high
            // While this loop runs, [offset, lowEqual) holds pivot-equal values, [lowEqual, low)
            // smaller ones, (high, highEqual] larger ones and (highEqual, end) pivot-equal ones
            // again.
            while (true) {
                if (low <= high && array[low] <= pivot) {
                    if (array[low] == pivot) {
                        val t = array[lowEqual]
                        array[lowEqual] = array[low]
                        array[low] = t
                        lowEqual++
                    }
                    low++
                    continue
                }
                while (high >= low && array[high] >= pivot) {
                    if (array[high] == pivot) {
                        val t = array[high]
                        array[high] = array[highEqual]
                        array[highEqual] = t
                        highEqual--
                    }
                    high--
                }
                // Once the scans cross, the equal blocks at both ends are swapped into the centre.
                // Each swap moves only the shorter of the equal block and the neighbouring block.
                // With offset 0, lowEqual 3 and low 10, lessCount is 7 and min is 3, so slots 0 to
                // 2 trade places with slots 7 to 9.
                if (low > high) {
                    val lessCount = low - lowEqual
                    val min = Math.min(lowEqual - offset, lessCount)
                    vecSwap(array, offset, low - min, min)
                    val greaterCount = highEqual - high
                    val min1 = Math.min(greaterCount, end - highEqual - 1)
                    vecSwap(array, low, end - min1, min1)
                    // Only the smaller and larger parts recurse. Pivot-equal values are already in
                    // their final slots, so runs of duplicates are never sorted again.
                    if (lessCount > 1) {
                        sortRange(array, offset, lessCount)
                    }
                    if (greaterCount > 1) {
                        sortRange(array, end - greaterCount, greaterCount)
                    }
                    return
                }
                // Reached only when array[low] is above the pivot and array[high] is below it, so
                // one swap puts both on their correct sides.
                val t = array[low]
                array[low] = array[high]
                array[high] = t
                low++
                high--
            }
        }

        // Swaps d pairs, walking forward from b and from c. A d of zero or less swaps nothing.
        @JvmStatic
        fun vecSwap (a : IntArray, b : Int, c : Int, d : Int)
        {var x = b;  var y = c;var n = 0 ; while (n < d)       { val t = a[x] ; a[x] = a[y] ; a[y] = t ; n += 1 ; x += 1 ; y += 1 } }

        // If a is NaN, the comparison is false and a is returned. If only b is NaN, a is returned
        // too, so maxFloat(1f, NaN) is 1f.
        @JvmStatic
        fun maxFloat(a: Float, b: Float): Float { return if (a < b) b else a
        }

        @JvmStatic
        fun updateAdPrivacyConsent(context: Context) {
    // Any status other than NON_PERSONALIZED, including an unknown one, records consent as given.
    // Any Throwable is only printed, so a failure leaves the previous setting in place.
    try {if (AdConfigStore.getConsentStatus(context) == ConsentStatus.NON_PERSONALIZED) {AppLovinPrivacySettings
            .setHasUserConsent(false, context)} else {AppLovinPrivacySettings
        .setHasUserConsent(true, context)}
    } catch (e: Throwable) {
        e.printStackTrace()}
}

        // Returns the index of the median, not its value. For values 5, 1, 3 at b, c, d, the else
        // branch returns d.
        @JvmStatic
        fun medianOfThree(a: IntArray, b: Int, c: Int, d: Int): Int { if (a[b] < a[c]) return if (a[c] < a[d]) c else if (a[b] < a[d]) d else b
            return if (a[c] > a[d]) c else if (a[b] <= a[d]) b else d }

    // Floor for values not below -16384
    @JvmStatic
    fun roundFloatToInt(a: Float): Int {
    // The offset keeps the sum positive, so truncation toward zero acts as floor: -1.5 becomes
    // 16382.5, truncates to 16382, and gives -2.
    return (a + 16384.toDouble()).toInt() - 16384 }

    // Ceiling for values not below -16384
    @JvmStatic
    fun ceilFloatToInt(value: Float): Int {
        // The added fraction lifts any non-integer to the next whole number before truncation: 2.1
        // gives 3, while 2.0 reaches only 16386.99… and stays 2.
        return (value + 16384.999999999996).toInt() - 16384
    }

    @JvmStatic
    fun buildHevcCodecString(profileSpace: Int, tierFlag: Boolean, profileIdc: Int, compatibilityFlags: Int, constraintBytes: IntArray, levelIdc: Int): String {
        // profileSpace must be 0 to 3 to index profileLetters, and constraintBytes needs at least
        // six entries, since the trim starts at index 5.
        val builder = StringBuilder(s81.c("hvc1.%s%d.%X.%c%d", profileLetters[profileSpace], profileIdc,
            compatibilityFlags, if (tierFlag) 'H' else 'L', levelIdc))
        // Trailing zero constraint bytes are left out
        var count = 6
        // With bytes 0x90 followed by five zeros, count stops at 1, so only ".90" is appended.
        while (count > 0) {
            if (constraintBytes[count - 1] != 0) {
                break
            }
            count--
        }
        for (index in 0 until count) {
            builder.append(String.format(".%02X", constraintBytes[index]))
        }
        return builder.toString()
    }

        @JvmStatic
        fun buildAvcCodecString(profile: Int, constraints: Int, level: Int): String {
            // Each part is two hex digits: profile 100, constraints 0 and level 40 give
            // "avc1.640028".
            return String.format("avc1.%02X%02X%02X", profile, constraints, level)
        }

     @JvmStatic
     fun setIfAbsent(receiver: AtomicReference<Any?>, newValue: Any?): Boolean {
         // A failed compareAndSet followed by a null get means the value was cleared in between,
         // so the loop tries again rather than reporting failure.
         while (true) {
             if (receiver.compareAndSet(null, newValue)) {
                 return true
             }
             if (receiver.get() != null) {
                 return false
             }
         }
     }

         @JvmStatic
         fun minFloat(a: Float, b: Float): Float { return if (a > b) b else a }

             // Capacity for a hash table expected to hold the given number of entries
             @JvmStatic
             fun growCapacity(oldCapacity: Int): Int {
         // Divides by the 0.75 load factor and adds one: 12 gives 17. Values below 3 just add one,
         // and values of 1073741824 or more give Int.MAX_VALUE.
         return when {oldCapacity < 0
           -> oldCapacity
             oldCapacity < 3
            -> oldCapacity + 1
             oldCapacity < 1073741824 -> {
                 (oldCapacity / 0.75f + 1.0f).toInt()
             }
             else -> Int.MAX_VALUE
         }
     }
    @JvmStatic fun callObjectFunction(
        scope: ScriptObject,
        callee: ScriptValue,
        runtime: Interpreter,
        params: List<ScriptValue>
    ): ScriptValue {
        // callee must be a ScriptName, or the cast throws. A property named in scope takes
        // precedence over the built-in hasOwnProperty.
        val t = callee as ScriptName

        if (scope.has(t.name)) {
            val p = scope.get(t.name)
            if (p !is ScriptFunction) {
                throw IllegalArgumentException(String.format("%s is not a function", t.name))
            }
            // params are passed on unevaluated. Only the hasOwnProperty branch evaluates its
            // argument here, and it uses the argument's string value as the key.
            return p.call(runtime, params)
        }
        if ("hasOwnProperty".equals(t.name)) {
            ScriptChecks.requireArgCount("hasOwnProperty", 1, params)
            return if (scope.has(runtime.evaluate(params[0]).stringValue())) ScriptValue.TRUE else ScriptValue.FALSE
        }
        throw IllegalArgumentException(String.format("Object has no function %s", t.name))
    }
    @JvmStatic
    fun updateAdDebugLogging(context: Context) {
        // Nothing happens unless gr.a.e() returns true. The Settings read is guarded, so a failure
        // is logged and counts as developer settings being off.
        if (!(gr.a.e() as Boolean)) {return}
        var flag = 0
        try {if (Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0) != 0) {
            flag = 1}
        } catch (e: java.lang.Exception) {
            i80.h("Fail to determine debug setting.", e)}
        if (flag == 0) return
        var flag2 = false
        // h80.c is read while holding the h80.b lock. The update task starts only when that flag
        // is false.
        synchronized(h80.b) { flag2 = h80.c }
        if (!flag2) {val updateTask : xx1 = AdDebugLogUpdater(context).updateEnablement()
            i80.f("Updating ad debug logging enablement.")
            cb_2.b(updateTask, "AdDebugLogUpdater.updateEnablement")
        }
    }
    @JvmStatic
    fun copyBytesOf(original: ByteArray, newLength: Int): ByteArray {
        val copy = ByteArray(newLength)
        // Copies the shorter length, so a longer target is zero-padded and a shorter one
        // truncates. A negative newLength throws from the ByteArray constructor.
        System.arraycopy(original, 0, copy, 0, Math.min(original.size, newLength))
        return copy
    }

    @JvmStatic
    fun createAdSizeSpec(context: Context, list: List<mk1>): AdSizeSpec {
        val sizes = ArrayList<BannerSize>()
        for (info in list) {
            // An entry with c set becomes FLUID, and its a and b are ignored. Order is kept, and
            // an empty list gives an empty size array.
            if (info.c) {
                sizes.add(BannerSize.FLUID)
                continue
            }
            sizes.add(BannerSize(info.a, info.b))
        }
        return AdSizeSpec(context, sizes.toTypedArray())
    }

    @JvmStatic
    fun toSizeInfo(spec: AdSizeSpec): mk1 {
        if (spec.isFluid) {
            // Fluid specs map to width -3, height 0 and the flag true. Any other spec keeps its
            // width and height.
            return mk1(-3, 0, true)
        }
        return mk1(spec.width, spec.height, false)
    }

     @JvmStatic
     fun <T> createUninterceptedCoroutine(receiver: Function1<Continuation<T>, Any?>, completion: Continuation<T>): Continuation<Unit> {
         // Compiled suspend lambdas extend BaseContinuationImpl and can create their coroutine
         // directly. Any other function object goes through the standard-library wrapper.
         if (receiver is BaseContinuationImpl)
             return receiver.create(completion)
         // Plain function objects are wrapped the way the standard library wraps suspend functions
         @Suppress("UNCHECKED_CAST")
         return (receiver as suspend () -> T).createCoroutineUnintercepted(completion)
     }

     @JvmStatic
     fun <R, T> createUninterceptedCoroutine(
         receiver: Function2<R, Continuation<T>, Any?>, receiver1: R,
         completion: Continuation<T>
     ): Continuation<Unit> {
         if (receiver is BaseContinuationImpl)
             return receiver.create(receiver1, completion)
         // Plain function objects are wrapped the way the standard library wraps suspend functions
         @Suppress("UNCHECKED_CAST")
         return (receiver as suspend R.() -> T).createCoroutineUnintercepted(receiver1, completion)
     }

     @JvmStatic
     fun interceptContinuation(continuation: Continuation<Any?>): Continuation<Any?> {
         var tempValue = continuation

         // Only ContinuationImpl instances are intercepted. Any other continuation is returned
         // unchanged.
         return ((tempValue as? ContinuationImpl)?.intercepted() ?: tempValue)
     }
}

    override fun zza(): Any {
        return -1
    }

    override fun zza(o: Any?) {
        (o as rq0).t()
    }

       override  fun onCancel() {}
        override fun onConfirm() {

        }

    override fun create(): Any {
        // Each call returns a new, empty TreeSet with natural ordering, so added elements must be
        // mutually Comparable.
        return TreeSet<Any>()
    }
}
