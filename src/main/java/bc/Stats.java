package bc;

/** The Pangle video player's playback statistics (app.video.VideoPlayer.getStats); the SDK is not served. */
public class Stats {
}
