// START RUNNER (stubs/host; not matched by surefire's *Test patterns, so not part of the suite):
// launches the launcher activity SplashActivity under Robolectric with the local server (config,
// events, revenue), the media store over sample songs on the device storage and the ad stand-ins,
// lets the main looper run, follows the activities the app starts, prints the activity and screen
// it reached and saves a PNG screenshot.
// Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import androidx.navigation.NavDestination;
import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.playback.support.PlaybackBinder;
import code.com.music.app.activities.MainActivity;
import code.com.music.app.service.MusicService;
import com.bumptech.glide.d_2;
import com.elnotor.v4appprofree.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The controller of the activity [follow] started last, to move it through its lifecycle. */
    public static ActivityController<? extends Activity> controller;

    /** Runs the main looper and follows started activities until one of type [target] is up. */
    public static Activity follow(Activity current, Class<?> target, long timeoutMs) throws Exception {
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!target.isInstance(current) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowApp.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                controller = Robolectric.buildActivity(type, next).setup();
                current = controller.get();
            } else {
                Thread.sleep(50);
            }
        }
        ShadowLooper.idleMainLooper();
        return current;
    }

    /** Runs the main looper until the condition holds (background work runs on its own threads). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /**
     * The music service as Android hands it to bound screens: Robolectric creates no service on
     * bindService, so it is made here and given out for the service's intent.
     */
    public static MusicService bindMusicService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), new PlaybackBinder(service));
        return service;
    }

    /**
     * The content providers Android creates from the manifest before the first activity: the media
     * store and androidx.startup's, which starts ProcessLifecycleOwner (the app's foreground events).
     */
    public static void installProviders() {
        MediaStoreProvider.register();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    /** Grants what a user grants on first start (media, notifications). */
    public static void grantPermissions() {
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        shadowApp.grantPermissions(d_2.m0());
        shadowApp.grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void start() throws Exception {
        LocalServer server = LocalServer.start();
        File samples = Catalogue.Companion.writeSamples(new File(System.getProperty("java.io.tmpdir"), "start-samples"));
        new MusicSources(Catalogue.Companion.fromFolder(samples)).register(server.raw());
        try {
            // Ads on, AdMob for the welcome interstitial: the stand-in SDK answers "no fill".
            server.config.set(new JSONObject().put("ads", 1).put("ads_search", 1)
                    .put("update", new JSONObject().put("status", "0")));
            // The samples are the device's music too.
            Catalogue.Companion.writeSamples(new File(Environment.getExternalStorageDirectory(), "Music"));
            installProviders();
            grantPermissions();
            bindMusicService();
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            activity = follow(activity, MainActivity.class, 30000);
            String screen = "-";
            if (activity instanceof MainActivity) {
                NavDestination destination = ((MainActivity) activity).getNavController().getCurrentDestination();
                if (destination != null) {
                    screen = activity.getResources().getResourceEntryName(destination.getId());
                }
            }
            System.out.println("StartApp: config fetched " + server.config.fetches.get() + " time(s)");
            System.out.println("StartApp: activity " + activity.getClass().getName());
            System.out.println("StartApp: screen " + screen);
            System.out.println("StartApp: screenshot " + screenshot(activity, "start-screen.png").getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
