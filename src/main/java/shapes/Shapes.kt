/*
 * Builds rounded-polygon corner geometry on points packed into Longs. CornerShape takes a vertex
 * and its two neighbours and derives how far the rounding cuts into each side. flankingCurve turns
 * that cut into the cubic that leads from the side into the arc. ShapeMath supplies the unit
 * vectors and the interpolation that both rely on. The remaining classes only carry curves,
 * features and morph segments.
 */
package shapes

import curves.CurveFactory
import geom.Points
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// graphics-shapes internals (RoundedPolygon and its morph), with points packed into a Long.

/** CornerRounding: radius and smoothing of a corner. */
class Rounding(@JvmField val radius: Float = 0f, @JvmField val smoothing: Float = 0f)

/** A cubic Bezier curve: anchor0, control0, control1, anchor1 (8 floats). */
class CubicCurve(@JvmField val points: FloatArray) {
    /**
     * The end point is anchor1, the last pair, at floats 6 and 7.
     */
    fun endX() = points[6]
    fun endY() = points[7]
}

/** A rounded corner of a polygon: the cubics, the vertex, the rounding center and convexity. */
class CornerFeature(@JvmField val cubics: List<CubicCurve>, @JvmField val vertex: Long, @JvmField val roundedCenter: Long, @JvmField val convex: Boolean)

/** A straight edge between two corners. */
class EdgeFeature(@JvmField val cubics: List<CubicCurve>)

/** RoundedPolygon: its features and center. */
class Polygon(@JvmField val features: List<Any>, @JvmField val centerX: Float, @JvmField val centerY: Float)

/** RoundedCorner: the geometry of rounding one vertex. */
class CornerShape(@JvmField val prevPoint: Long, @JvmField val point: Long, @JvmField val nextPoint: Long, rounding: Rounding?) {
    /**
     * Unit vectors from the vertex towards each neighbour; direction gives (0, 0) when a neighbour
     * coincides with the vertex.
     */
    @JvmField val toPrev = ShapeMath.direction(prevPoint, point)
    @JvmField val toNext = ShapeMath.direction(nextPoint, point)
    @JvmField val radius = rounding?.radius ?: 0f
    private val smoothing = rounding?.smoothing ?: 0f
    private val cosAngle = Points.x(toPrev) * Points.x(toNext) + Points.y(toPrev) * Points.y(toNext)
    /**
     * Clamped at zero so that float error in cosAngle cannot take the square root of a negative.
     */
    private val sinAngle = sqrt((1f - cosAngle * cosAngle).coerceAtLeast(0f))
    /**
     * Distance from the vertex to where the arc touches each side, r(1+cos)/sin, which is r
     * divided by the tangent of half the angle. For a right angle (cos 0, sin 1) the cut equals
     * the radius. When sin is at most 0.001, so the angle is near 0 or 180 degrees, there is no
     * cut.
     */
    @JvmField val roundCut = if (sinAngle > 1e-3f) radius * (cosAngle + 1f) / sinAngle else 0f
    @JvmField var center: Long = Points.pack(0f, 0f)

    /**
     * The cut once smoothing stretches the curve along the side; cut 10 with smoothing 0.5 gives
     * 15.
     */
    fun expectedCut() = (1 + smoothing) * roundCut

    /**
     * Scales smoothing down when the side allows less than expectedCut. With roundCut 10,
     * expectedCut 15 and 12.5 allowed, smoothing 0.5 becomes 0.25. At or below roundCut the result
     * is 0.
     */
    fun smoothingFor(allowedCut: Float): Float =
        if (allowedCut > roundCut) smoothing * ((allowedCut - roundCut) / (expectedCut() - roundCut)).coerceIn(0f, 1f) else 0f

    companion object {
        /** The curve from the corner's side point into the rounding arc. */
        @JvmStatic
        fun flankingCurve(
            actualRoundCut: Float, actualSmoothingValues: Float, corner: Long, sideStart: Long,
            circleSegmentIntersection: Long, otherCircleSegmentIntersection: Long, circleCenter: Long, actualR: Float
        ): CubicCurve {
            // Unit vector from the corner back towards sideStart; the curve starts d along it, d
            // being the cut stretched by the smoothing.
            val sideDirection = ShapeMath.direction(sideStart, corner)
            val d = actualRoundCut * (1 + actualSmoothingValues)
            val curveStart = Points.pack(Points.x(corner) + Points.x(sideDirection) * d, Points.y(corner) + Points.y(sideDirection) * d)
            // Moves from this side's circle intersection towards the midpoint of both
            // intersections by the smoothing fraction. The result is then projected onto the
            // circle of radius actualR to give p, where the curve joins the arc.
            val pTemp = Points.pack(
                ShapeMath.interpolate(Points.x(circleSegmentIntersection), (Points.x(circleSegmentIntersection) + Points.x(otherCircleSegmentIntersection)) / 2f, actualSmoothingValues),
                ShapeMath.interpolate(Points.y(circleSegmentIntersection), (Points.y(circleSegmentIntersection) + Points.y(otherCircleSegmentIntersection)) / 2f, actualSmoothingValues)
            )
            val toP = ShapeMath.direction(pTemp, circleCenter)
            val p = Points.pack(Points.x(circleCenter) + Points.x(toP) * actualR, Points.y(circleCenter) + Points.y(toP) * actualR)
            // Perpendicular to the radius at p, so it lies along the circle's tangent there.
            val tangent = Points.pack(-(Points.y(p) - Points.y(circleCenter)), Points.x(p) - Points.x(circleCenter))
            // The point where the side line meets that tangent; if the two are near parallel, the
            // circle intersection is used.
            val anchorEnd = lineIntersection(sideStart, sideDirection, p, tangent) ?: circleSegmentIntersection
            // Passes curveStart, a point two thirds of the way to anchorEnd, then anchorEnd and p,
            // in that order.
            return CurveFactory.create(
                Points.x(curveStart), Points.y(curveStart),
                ShapeMath.interpolate(Points.x(curveStart), Points.x(anchorEnd), 2f / 3f), ShapeMath.interpolate(Points.y(curveStart), Points.y(anchorEnd), 2f / 3f),
                Points.x(anchorEnd), Points.y(anchorEnd), Points.x(p), Points.y(p)
            )
        }

        /**
         * Solves p0 + k·d0 against the line through p1 along d1 by using r = (-d1y, d1x): k =
         * ((p1-p0)·r)/(d0·r). For example, p0 (0,0), d0 (1,0), p1 (5,3) and d1 (0,1) give r
         * (-1,0), den -1, num -5, k 5, so the point is (5,0).
         */
        private fun lineIntersection(p0: Long, d0: Long, p1: Long, d1: Long): Long? {
            val rx = -Points.y(d1)
            val ry = Points.x(d1)
            val den = Points.x(d0) * rx + Points.y(d0) * ry
            // Near-parallel lines have no usable intersection.
            if (abs(den) < 1e-4f) return null
            val num = (Points.x(p1) - Points.x(p0)) * rx + (Points.y(p1) - Points.y(p0)) * ry
            // Also rejects any k larger than 10,000 in magnitude.
            if (abs(den) < 1e-4f * abs(num)) return null
            val k = num / den
            return Points.pack(Points.x(p0) + Points.x(d0) * k, Points.y(p0) + Points.y(d0) * k)
        }
    }
}

object ShapeMath {
    const val FLOAT_PI = Math.PI.toFloat()

    @JvmStatic
    fun polarToCartesian(radius: Float, angle: Float): Long = Points.pack(radius * cos(angle), radius * sin(angle))

    /**
     * Scales (x, y) to length one; a zero vector throws, and direction turns that into (0, 0).
     */
    @JvmStatic
    fun directionVector(x: Float, y: Float): Long {
        val d = sqrt(x * x + y * y)
        require(d > 0f) { "Required distance greater than zero" }
        return Points.pack(x / d, y / d)
    }

    /** Unit vector from [to] towards [from]. */
    @JvmStatic
    fun direction(from: Long, to: Long): Long =
        runCatching { directionVector(Points.x(from) - Points.x(to), Points.y(from) - Points.y(to)) }.getOrDefault(Points.pack(0f, 0f))

    /**
     * Linear blend: fraction 0 gives start and 1 gives stop, so two thirds from 0 to 9 is 6.
     */
    @JvmStatic
    fun interpolate(start: Float, stop: Float, fraction: Float) = (1 - fraction) * start + fraction * stop
}

/** A morph shape: its cubic segments. */
open class Shape(@JvmField val segments: List<Segment>) {
    class Segment(@JvmField val coords: FloatArray) {
        fun width() = coords[coords.size - 2]
        fun height() = coords[coords.size - 1]
    }
}

/** A closed shape with its index among the shapes of a morph. */
class ClosedShape(segments: List<Segment>, @JvmField val index: Int) : Shape(segments)

/** A node of the morph mapping. */
class ShapeNode(@JvmField val shape: Shape)
