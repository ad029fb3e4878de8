package particles

import android.graphics.Bitmap

/** The settings every [Particle] of one effect shares (android-snowfall's Snowflake.Params). */
internal class ParticleConfig(
    val height: Int,
    val bitmap: Bitmap?,
    val alphaMin: Int,
    val alphaMax: Int,
    val maxAngle: Int,
    val maxSpeed: Int,
    val minRadius: Int,
    val maxRadius: Int,
    val minOffset: Int,
    val maxOffset: Int,
    val fromTop: Boolean,
)
