/*
 * Static helpers, each wrapping one Android or java.time call. They seek a MediaPlayer with a
 * chosen seek mode, build a transient audio focus request, set JobInfo storage and battery
 * constraints, format and convert dates, and create a foreground-service PendingIntent.
 */
package retrofit2;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class b_2 {

  public static void A(MediaPlayer mediaPlayer, long msec) {
    // SEEK_CLOSEST goes to the exact frame at the position, which can take longer than the
    // sync-frame modes used by z, r and y.
    mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
  }

  public static AudioFocusRequest.Builder e(AudioFocusRequest.Builder builder) {
    return builder.setAcceptsDelayedFocusGain(false);
  }

  public static String k(LocalDateTime date) {
    // ISO_LOCAL_DATE keeps only year, month and day and drops the time part.
    return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
  }

  public static void z(MediaPlayer mediaPlayer, long us) {
    // The sync modes here and in r and y jump to a key frame: the closest one, the one at or
    // before, or the one at or after the position.
    mediaPlayer.seekTo(us, MediaPlayer.SEEK_CLOSEST_SYNC);
  }

  public static AudioFocusRequest.Builder d() {
    // Builds a request for transient focus; the builder from e then refuses delayed gain, so focus
    // is granted now or not at all.
    return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
  }

  public static void r(MediaPlayer mediaPlayer, long us) {
    mediaPlayer.seekTo(us, MediaPlayer.SEEK_PREVIOUS_SYNC);
  }

  public static OffsetDateTime n(Instant instant) {
    // Places the instant at offset zero, so the fields of the result read as UTC clock time.
    return instant.atOffset(ZoneOffset.UTC);
  }

  public static void y(MediaPlayer mediaPlayer, long us) {
    mediaPlayer.seekTo(us, MediaPlayer.SEEK_NEXT_SYNC);
  }

  public static void x(JobInfo.Builder builder, boolean enabled) {
    builder.setRequiresStorageNotLow(enabled);
  }

  public static void q(JobInfo.Builder builder, boolean enabled) {
    builder.setRequiresBatteryNotLow(enabled);
  }

  public static PendingIntent a(Context context, Intent intent) {
    // Uses request code 0 and FLAG_IMMUTABLE, so the system may hand back one PendingIntent for
    // equal intents, and whoever sends it cannot change its intent.
    return PendingIntent.getForegroundService(
        context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
  }
}
