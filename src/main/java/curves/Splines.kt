/*
 * Interpolation curves over time points. SplineBase maps the shared evaluation entry points onto
 * interpolate and interpolateInto, and throws for the inherited members that have nothing to do
 * with curves. SinglePointSpline returns its stored values at any t. ArraySpline blends the two
 * points that bracket t and holds the end values outside the range. CurveFactory builds a cubic
 * curve from four control points.
 */
package curves

import app.util.AppUtils
import fontdata.FontSource
import fonts.ParsedFont
import registry.LoaderRegistry
import registry.RegistryEntry
import java.nio.ByteBuffer

/** ConstraintLayout's CurveFit base: the grab-bag members a curve does not have throw. */
abstract class SplineBase : AppUtils() {
    override fun parseRoot(source: FontSource, buffer: ByteBuffer): ParsedFont = throw UnsupportedOperationException()
    override fun writeInto(loader: LoaderRegistry, entry: RegistryEntry) = throw UnsupportedOperationException()
    override fun setElements(elements: ArrayList<Any>) = throw UnsupportedOperationException()
    override fun evaluateVectorAt(t: Double, out: DoubleArray) = interpolateInto(t, out)
    /**
     * Evaluates in doubles through a scratch array, then narrows each value to float.
     */
    override fun evaluateFloatsAt(t: Double, out: FloatArray) {
        val d = DoubleArray(out.size)
        interpolateInto(t, d)
        for (i in out.indices) out[i] = d[i].toFloat()
    }
    override fun evaluateAt(t: Double): Double = interpolate(t)
}

/** A curve through one time point: always its values. */
class SinglePointSpline : SplineBase() {
    @JvmField var time = 0.0
    @JvmField var values = DoubleArray(0)
    override fun getKnots() = doubleArrayOf(time)
    /**
     * Throws when values is empty.
     */
    override fun interpolate(t: Double) = values[0]
    /**
     * Copies only as many entries as both arrays hold; let {} makes the expression return Unit.
     */
    override fun interpolateInto(t: Double, out: DoubleArray) = values.copyInto(out, 0, 0, minOf(values.size, out.size)).let {}
}

/** Linear interpolation between the given time points. */
open class ArraySpline(@JvmField var timePoints: DoubleArray, @JvmField var values: Array<DoubleArray>) : SplineBase() {
    override fun getKnots() = timePoints
    override fun interpolate(t: Double): Double {
        // The output is sized from the first row, so every row must hold at least that many
        // entries.
        val out = DoubleArray(values[0].size)
        interpolateInto(t, out)
        return out[0]
    }

    override fun interpolateInto(t: Double, out: DoubleArray) {
        val n = timePoints.size
        // With timePoints [0, 1, 3] and t = 2, the last point not above t is index 1, so j = 2,
        // span = 2 and f = 0.5. A t below 0 gives index -1, which is coerced to 0; there f goes
        // negative and is clamped to 0, which yields the first values.
        val i = timePoints.indexOfLast { it <= t }.coerceIn(0, maxOf(n - 2, 0))
        val j = minOf(i + 1, n - 1)
        val span = timePoints[j] - timePoints[i]
        // A single point, or two equal times, gives a zero span, and then the left values are
        // used.
        val f = if (span == 0.0) 0.0 else ((t - timePoints[i]) / span).coerceIn(0.0, 1.0)
        for (k in out.indices) out[k] = values[i][k] + (values[j][k] - values[i][k]) * f
    }
}

/** A monotone curve; the slopes are kept with the points. */
class MonotonicSpline : ArraySpline(DoubleArray(0), emptyArray()) {
    @JvmField var slopes = DoubleArray(0)
}

object CurveFactory {
    @JvmStatic
    fun create(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        shapes.CubicCurve(floatArrayOf(x0, y0, x1, y1, x2, y2, x3, y3))
}
