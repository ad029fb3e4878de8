/*
 * Models one particle. Reset draws a random radius, alpha, offset and position within the
 * ParticleConfig limits. Draw paints the particle at x = speed and y = depth, as the config bitmap
 * scaled to radius if one is set, else as a white circle. Its single Paint is built lazily and
 * keeps the latest alpha. isInBounds also accepts a freshly reset particle that starts above the
 * canvas.
 */
package particles

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import util.Randomizer
import kotlin.math.cos
import kotlin.math.sin

internal class Particle(private val randomizer: Randomizer, private val config: ParticleConfig) {

    var radius: Int = 0
        private set

    private var bitmap: Bitmap? = null

    /**
     * Offset components derived from a random angle and the particle's size.
     */
    var offsetX = 0.0
        private set
    var offsetY = 0.0
        private set

    var speed = 0.0
        private set

    var depth = 0.0
        private set

    private var paint: Paint? = null

    var visible = false

    var alpha = 255
        private set

    var fresh = true
        private set

    /**
     * Runs after all the property initializers above, so none of them overwrites what reset sets.
     */
    init {
        reset(null)
    }

    fun draw(canvas: Canvas) {
        bitmap?.let {
            canvas.drawBitmap(it, speed.toFloat(), depth.toFloat(), getPaint())
        } ?: run {
            canvas.drawCircle(speed.toFloat(), depth.toFloat(), radius.toFloat(), getPaint())
        }
    }

    private fun getPaint(): Paint {
        var paint = this.paint
        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            this.paint = paint
        }
        return paint
    }

    val isInBounds: Boolean
        get() = fresh || (depth > 0 && depth < config.height)

    fun reset(y: Double?) {
        fresh = true
        val random = randomizer.random
        val height = config.height
        val minRadius = config.minRadius
        val maxRadius = config.maxRadius
        radius = randomizer.randomInt(minRadius, maxRadius, true)

        config.bitmap?.let {
            bitmap = Bitmap.createScaledBitmap(it, radius, radius, false)
        }

        // Offset grows linearly with radius: with minRadius 2, maxRadius 6 and radius 4 the factor
        // is 0.5, so offsets from 1 to 3 yield 2.
        val radiusFactor = (radius - minRadius).toFloat() / (maxRadius - minRadius)
        val offset = config.minOffset + radiusFactor * (config.maxOffset - config.minOffset)
        // The angle is up to maxAngle+1 degrees in either direction, and sin feeds X, so 30° with
        // offset 2 gives offsetX 1.0 and offsetY about 1.73.
        val offsetAngle = Math.toRadians(random.nextDouble() * (config.maxAngle + 1) * (if (random.nextBoolean()) 1 else -1))
        offsetX = offset * sin(offsetAngle)
        offsetY = offset * cos(offsetAngle)

        alpha = randomizer.randomInt(config.alphaMin, config.alphaMax, inclusive = false)
        getPaint().alpha = alpha

        speed = (random.nextDouble() * (config.maxSpeed + 1.0))
        this.depth = if (y != null) {
            y
        } else {
            (random.nextDouble() * (height + 1.0)).run {
                // Without fromTop the start is shifted above the canvas: height 100, a draw of 40
                // and radius 5 give depth -65.
                if (config.fromTop) this else (this - height - radius)
            }
        }
    }
}
