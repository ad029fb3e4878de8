package ec;

/** Base of the Pangle video player's view components (app.video.AdView); the SDK is not served. */
public interface ViewComponent {
}
