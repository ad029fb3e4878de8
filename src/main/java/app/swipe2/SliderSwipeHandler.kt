/*
 * Turns drag offsets and release velocities into per-direction limits, progress values and release
 * targets for a Slidr SliderPanel, with direction selecting every branch. The clamp and range
 * methods bound the drag, onDragProgress maps an offset to a progress that falls from 1 to 0, and
 * onViewReleased picks an open or closed target. The companion holds standalone helpers for Room
 * SQL, line reading, descriptor class lookup and whole-Reader reads. The file-level suppression
 * lets this code use internal kotlinx.serialization and kotlin.io members.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.swipe2

import androidx.core.math.MathUtils
import android.view.View
import androidx.room.PooledConnection
import androidx.room.execSQL
import kotlinx.serialization.internal.SerialDescriptorForNullable
import com.r0adkll.slidr.widget.SliderPanel
import kotlin.reflect.KClass
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import kotlin.math.abs
import kotlin.io.closeFinally
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass

// Slidr keeps the panel's ranges private: screenWidth is the display width, screenHeight the panel height.
private val SliderPanel.horizontalRange get() = resources.displayMetrics.widthPixels
private val SliderPanel.verticalRange get() = height

/**
 * Direction-specific drag math for [SliderPanel].
 *
 * Directions: 0 left to right, 1 right to left, 2 top to bottom, 3 bottom to top,
 * 4 vertical, 5 horizontal.
 */
class SliderSwipeHandler(
  val panel: SliderPanel,
  val direction: Int
) {
  /**
   * Example for direction 0 on a 1080-pixel display: 1200 clamps to 1080 and -50 to 0; direction 1
   * mirrors this to [-1080, 0], and vertical directions pin x to 0.
   */
  fun clampHorizontal(requestedX: Int): Int = when (direction) {
    0 -> MathUtils.clamp(requestedX, 0, panel.horizontalRange)
    1 -> MathUtils.clamp(requestedX, -panel.horizontalRange, 0)
    5 -> MathUtils.clamp(requestedX, -panel.horizontalRange, panel.horizontalRange)
    else -> 0
  }

  /**
   * Same scheme on the panel height; horizontal directions pin y to 0.
   */
  fun clampVertical(requestedY: Int): Int = when (direction) {
    2 -> MathUtils.clamp(requestedY, 0, panel.verticalRange)
    3 -> MathUtils.clamp(requestedY, -panel.verticalRange, 0)
    4 -> MathUtils.clamp(requestedY, -panel.verticalRange, panel.verticalRange)
    else -> 0
  }

  /**
   * Nonzero only for directions that move horizontally; getVerticalRange mirrors this for vertical
   * ones.
   */
  fun getHorizontalRange(): Int = when (direction) {
    0,
    1,
    5 -> panel.horizontalRange
    else -> 0
  }

  fun getVerticalRange(): Int = when (direction) {
    2,
    3,
    4 -> panel.verticalRange
    else -> 0
  }

  fun onDragProgress(dx: Int, dy: Int) {
    // Progress is 1 at rest and 0 at the full range, so direction 0 with dx 270 over 1080 gives
    // 0.75; direction 0 skips abs because clampHorizontal keeps its dx non-negative, and a zero
    // range yields a non-finite float rather than an exception.
    val dragProgress = when (direction) {
      0 -> 1f - dx.toFloat() / panel.horizontalRange
      1 -> 1f - abs(dx).toFloat() / panel.horizontalRange
      2, 3 ->
        1f - abs(dy).toFloat() / panel.verticalRange
      5 -> 1f - abs(dx).toFloat() / panel.horizontalRange
      4 -> 1f - abs(dy).toFloat() / panel.verticalRange
      else -> 1f - abs(dx).toFloat() / panel.horizontalRange
    }
    // Slidr keeps the panel's slide listener and scrim private: reporting dragProgress to them is
    // left out.
  }

  // A release settles the view fully open when flung faster than 5 along the drag axis
  // (and not faster than 5 across it) or when dragged past a quarter of the panel size.
  // Slidr keeps the panel's drag helper private, so the settle to target is left out.
  fun onViewReleased(capturedView: View, xvel: Float, yvel: Float) {
    when (direction) {
      // Example with a 1080-pixel panel: the threshold is 270, so xvel 3 at left 300 opens, xvel 8
      // opens at any offset unless abs(yvel) exceeds 5, and any negative xvel keeps the target at
      // 0.
      0 -> {
        val left = capturedView.left
        val threshold = (panel.width.toFloat() * 0.25f).toInt()
        val crossFling = abs(yvel) > 5f
        var target = 0
        if (xvel > 0f) {
          if (abs(xvel) > 5f && !crossFling) {
            target = panel.horizontalRange
          } else if (left > threshold) {
            target = panel.horizontalRange
          }
        } else if (xvel == 0f && left > threshold) {
          target = panel.horizontalRange
        }
        // The panel is redrawn; the settle itself is left out (see above).
        panel.invalidate()
      }

      // Mirror of direction 0: only a leftward or zero velocity can open, toward the negative
      // range, and the offset must pass -threshold.
      1 -> {
        val left = capturedView.left
        val threshold = (panel.width.toFloat() * 0.25f).toInt()
        val crossFling = abs(yvel) > 5f
        var target = 0
        if (xvel < 0f) {
          if (abs(xvel) > 5f && !crossFling) {
            target = -panel.horizontalRange
          } else if (left < -threshold) {
            target = -panel.horizontalRange
          }
        } else if (xvel == 0f && left < -threshold) {
          target = -panel.horizontalRange
        }
        panel.invalidate()
      }

      // Direction 0's rules on the vertical axis, with the threshold taken from the panel height.
      2 -> {
        val top = capturedView.top
        val threshold = (panel.height.toFloat() * 0.25f).toInt()
        val crossFling = abs(xvel) > 5f
        var target = 0
        if (yvel > 0f) {
          if (abs(yvel) > 5f && !crossFling) {
            target = panel.verticalRange
          } else if (top > threshold) {
            target = panel.verticalRange
          }
        } else if (yvel == 0f && top > threshold) {
          target = panel.verticalRange
        }
        panel.invalidate()
      }

      // Mirror of direction 2 toward negative top offsets.
      3 -> {
        val top = capturedView.top
        val threshold = (panel.height.toFloat() * 0.25f).toInt()
        val crossFling = abs(xvel) > 5f
        var target = 0
        if (yvel < 0f) {
          if (abs(yvel) > 5f && !crossFling) {
            target = -panel.verticalRange
          } else if (top < -threshold) {
            target = -panel.verticalRange
          }
        } else if (yvel == 0f && top < -threshold) {
          target = -panel.verticalRange
        }
        panel.invalidate()
      }

      // Two-sided: the sign of the velocity picks the side, and at zero velocity the offset past
      // plus or minus the threshold does; with height 800, top -250 and yvel 0 target -800.
      4 -> {
        val top = capturedView.top
        val threshold = (panel.height.toFloat() * 0.25f).toInt()
        val crossFling = abs(xvel) > 5f
        var target = 0
        if (yvel > 0f) {
          if (abs(yvel) > 5f && !crossFling) {
            target = panel.verticalRange
          } else if (top > threshold) {
            target = panel.verticalRange
          }
        } else if (yvel < 0f) {
          if (abs(yvel) > 5f && !crossFling) {
            target = -panel.verticalRange
          } else if (top < -threshold) {
            target = -panel.verticalRange
          }
        } else if (top > threshold) {
          target = panel.verticalRange
        } else if (top < -threshold) {
          target = -panel.verticalRange
        }
        panel.invalidate()
      }

      else -> {
        // Covers direction 5 and every undefined code as the two-sided horizontal counterpart of
        // direction 4.
        val left = capturedView.left
        val threshold = (panel.width.toFloat() * 0.25f).toInt()
        val crossFling = abs(yvel) > 5f
        var target = 0
        if (xvel > 0f) {
          if (abs(xvel) > 5f && !crossFling) {
            target = panel.horizontalRange
          } else if (left > threshold) {
            target = panel.horizontalRange
          }
        } else if (xvel < 0f) {
          if (abs(xvel) > 5f && !crossFling) {
            target = -panel.horizontalRange
          } else if (left < -threshold) {
            target = -panel.horizontalRange
          }
        } else if (left > threshold) {
          target = panel.horizontalRange
        } else if (left < -threshold) {
          target = -panel.horizontalRange
        }
        panel.invalidate()
      }
    }
  }

  companion object {
    @JvmStatic
    suspend fun execute(host: PooledConnection, key: String) {
      // The key string is passed as the SQL statement, and the call suspends until execSQL
      // returns.
      host.execSQL(key)
    }

    @JvmStatic
    fun forEachLine(reader: BufferedReader, action: (String) -> Unit) {
      try {
        // The sequence ends at the first null from readLine, which marks end of input.
        for (line in generateSequence { reader.readLine() }) {
          action.invoke(line)
        }
      } catch (e: Throwable) {
        // On failure the reader is closed, any close error is added as suppressed and the original
        // is rethrown; on success it is closed below, so the reader is closed on both paths.
        reader.closeFinally(e)
        throw e
      }
      reader.close()
    }

    @JvmStatic
    fun findKClass(descriptor: SerialDescriptor): KClass<*>? {
      // A descriptor that captured its class answers directly; a nullable wrapper is unwrapped
      // recursively to its original, and anything else yields null.
      if (descriptor.capturedKClass != null) {
        return descriptor.capturedKClass
      }
      if (descriptor is SerialDescriptorForNullable) {
        return findKClass(descriptor.original)
      }
      return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readText(reader: Reader): String {
      val writer = StringWriter()
      // Reads in 8192-char chunks until read returns -1, so 10000 chars take reads of 8192 and
      // 1808; the reader is not closed here.
      val buffer = CharArray(8192)
      var read = reader.read(buffer)
      while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
      }
      return writer.toString()
    }
  }
}
