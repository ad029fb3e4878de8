/*
 * Builds polygon descriptions whose vertices are stored flat as x,y pairs. The factory either
 * wraps given vertices or spaces numVertices points evenly on a circle, using ShapeMath's
 * polar-to-point conversion.
 */
package app.shapes

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin

/** graphics-shapes' CornerRounding (by radius index). */
class Rounding(@JvmField val radius: Int)

/** graphics-shapes' RoundedPolygon: vertex coordinates with their rounding. */
class Polygon(
    @JvmField val vertices: FloatArray,
    @JvmField val rounding: Rounding,
    @JvmField val perVertexRounding: List<Rounding>?,
    @JvmField val centerX: Float,
    @JvmField val centerY: Float
)

object PolygonFactory {
    @JvmStatic
    fun fromVertices(vertices: FloatArray, rounding: Rounding, perVertexRounding: List<Rounding>?, centerX: Float, centerY: Float) =
        Polygon(vertices, rounding, perVertexRounding, centerX, centerY)

    /** A regular polygon of [numVertices] corners on a circle of [radius]. */
    @JvmStatic
    fun regular(numVertices: Int, radius: Float, rounding: Rounding, perVertexRounding: List<Rounding>?): Polygon {
        val vertices = FloatArray(numVertices * 2)
        for (i in 0 until numVertices) {
            // Vertex i sits at angle 2π·i/n from the positive x axis. For n = 4 and radius 1 this
            // gives about (1,0), (0,1), (-1,0) and (0,-1), with small float error.
            val p = ShapeMath.polarToPoint(radius, 2 * ShapeMath.PI_F / numVertices * i)
            vertices[2 * i] = p.x
            vertices[2 * i + 1] = p.y
        }
        // The points circle the origin, so the centre passed is 0,0.
        return Polygon(vertices, rounding, perVertexRounding, 0f, 0f)
    }
}

object ShapeMath {
    const val PI_F = Math.PI.toFloat()

    @JvmStatic
    fun polarToPoint(radius: Float, angle: Float) = PointF(radius * cos(angle), radius * sin(angle))
}
