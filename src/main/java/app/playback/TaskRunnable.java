/*
 * Runs one of many deferred actions chosen by taskId, casting target to the type that action
 * needs. Each constructor call must therefore pair an id with a matching target, or run throws
 * ClassCastException. Ids 0 to 28 have their own cases, and every other id reaches the default,
 * which treats target as a messaging object. The actions include frame listener callbacks, vsync
 * callback posting, lifecycle dispatch, surface release, stream closing, event database setup and
 * upload, service lifecycle reporting, metadata persistence and preference writes. Several cases
 * catch their own failures so that run returns normally.
 */
package app.playback;

import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import app.common.AppHelpers;
import app.data.db.HistoryDatabase;
import app.task.PlayerHolder;

import code.com.music.app.App;

import com.applogevent.logeventlib.EventUploader;
import com.applogevent.logeventlib.ReferrerHelper;
import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.Uninterruptibles;
import com.google.common.util.concurrent.y2_2;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import events.EventMessage;
import app.core2.ResourceHolder;
import streams.StreamUtils;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Level;
import java.util.zip.ZipInputStream;

public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Cases 0 to 2 serve this package: 0 reports a released frame to the FrameEventSource
            // listener, and 1 lowers the tracker's pendingCount by one.
            case 0:
                ((FrameEventSource) target).listener.onFrameReleased();
                return;
            case 1:
                ((PendingTaskTracker) target).pendingCount--;
                return;
            case 2: {
                // Registers the sampler as a vsync callback on its own choreographer;
                // postVsyncCallback needs API 33, matching where enable creates this sampler type.
                VsyncCallbackSampler sampler = (VsyncCallbackSampler) target;
                sampler.choreographer.postVsyncCallback(sampler);
                return;
            }
            case 3:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 4: {
                androidx.activity.m_2 reporter = (androidx.activity.m_2) target;
                // Runs the stored runnable at most once. It is cleared only after it returns, so
                // an exception leaves it set.
                Runnable runnable = reporter.Y;
                if (runnable != null) {
                    runnable.run();
                    reporter.Y = null;
                }
                return;
            }
            case 5:
                androidx.activity.n_2.a((androidx.activity.n_2) target);
                return;
            case 6: {
                androidx.lifecycle.n0_2 processOwner = (androidx.lifecycle.n0_2) target;
                androidx.lifecycle.LifecycleRegistry registry = processOwner.g0;
                // ON_PAUSE is dispatched only when Y is zero. ON_STOP is dispatched only when X is
                // zero and Z is set, so stop never precedes the pause recorded in Z, and e0 is set
                // after ON_STOP.
                if (processOwner.Y == 0) {
                    processOwner.Z = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.X == 0 && processOwner.Z) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processOwner.e0 = true;
                }
                return;
            }
            case 7: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                Surface surface = LeftOut.value("SphericalGLSurfaceView.surface");
                // When a surface exists, every listed player is detached from video output before
                // anything is released. The texture is then released before the surface.
                if (surface != null) {
                    for (PlayerHolder holder : (CopyOnWriteArrayList<PlayerHolder>) LeftOut.value("SphericalGLSurfaceView.videoSurfaceListeners")) {
                        holder.player.setVideoOutput(null);
                    }
                }
                SurfaceTexture surfaceTexture = LeftOut.value("SphericalGLSurfaceView.surfaceTexture");
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                LeftOut.member("SphericalGLSurfaceView.surfaceTexture");
                LeftOut.member("SphericalGLSurfaceView.surface");
                return;
            }
            case 8:
                StreamUtils.closeQuietly((InputStream) target);
                return;
            case 9:
                StreamUtils.closeQuietly((ZipInputStream) target);
                return;
            case 10:
                ((com.airbnb.lottie.c0_2) target).c();
                return;
            case 11: {
                App app = (App) target;
                // Creates the events database on the first run and reuses the static instance
                // afterwards.
                if (HistoryDatabase.eventInstance == null) {
                    HistoryDatabase.eventInstance = new HistoryDatabase(app, "events.db", null, 1, 1);
                }
                try {
                    // The advertising id lookup blocks and is not allowed on the main thread, so
                    // this case must run elsewhere. When ad tracking is limited, nothing in this
                    // block is stored, and any failure is swallowed.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
                    if (!adInfo.isLimitAdTrackingEnabled()) {
                        String uuid = adInfo.getId();
                        SharedPreferences sharedPreference = EventUploader.app.getSharedPreferences("PREF_LOG_EVENT_NAME", 0);
                        String preString = sharedPreference.getString("KEY_USER_ID", "");
                        // A non-null id always replaces channel. KEY_USER_ID is written only when
                        // empty, using a random UUID when the id is null, and commit writes
                        // synchronously.
                        if (uuid != null) {
                            EventUploader.channel = uuid;
                        }
                        if (preString.isEmpty()) {
                            if (uuid == null) {
                                uuid = UUID.randomUUID().toString();
                            }
                            SharedPreferences.Editor editor = sharedPreference.edit();
                            editor.putString("KEY_USER_ID", uuid);
                            editor.commit();
                        }
                    }
                } catch (Exception e) {
                    // The advertising id is optional.
                }
                // Only when no referrer is saved does it connect to the install referrer service;
                // the callback receives the client, the app and the start time in milliseconds.
                if (ReferrerHelper.getSavedReferrer(app).isEmpty()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    InstallReferrerClient client = InstallReferrerClient.newBuilder(app).build();
                    client.startConnection(new CallbackAdapter(client, app, currentTimeMillis));
                }
                return;
            }
            case 12: {
                EventMessage event = (EventMessage) target;
                try {
                    // The event is recorded first; if recording throws, no upload is attempted.
                    HistoryDatabase.eventInstance.recordEvent(event);
                    EventUploader.uploadPendingEvents();
                } catch (Exception e) {
                    // Failed events are dropped.
                }
                return;
            }
            case 13:
                LeftOut.member("WorkInitializer's lambda");
                return;
            case 14:
                LeftOut.member("MaterialButton's lambda");
                return;
            case 15:
                LeftOut.member("CarouselLayoutManager's lambda");
                return;
            case 16:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 17:
                LeftOut.member("SearchBar's lambda");
                return;
            case 18: {
                com.google.android.material.sidesheet.l_2 settleRunnable =
                        (com.google.android.material.sidesheet.l_2) target;
                // Clears b first. When the drag-helper check is true it returns after testing for
                // state 2; otherwise it calls a with the stored a value.
                settleRunnable.b = false;
                SideSheetBehavior behavior = settleRunnable.d;
                if (LeftOut.<Boolean>value("SideSheetBehavior.viewDragHelper")) {
                    if (LeftOut.<Integer>value("SideSheetBehavior.state") == 2) {
                        LeftOut.member("SideSheetBehavior.setStateInternal");
                    }
                    return;
                }
                settleRunnable.a(settleRunnable.a);
                return;
            }
            case 19:
                ((com.google.android.material.textfield.c_2) target).s(true);
                return;
            case 20: {
                com.google.android.material.textfield.j_2 dropdownHelper =
                        (com.google.android.material.textfield.j_2) target;
                // Reads the popup state once, passes it to s and stores it in m, so both reflect
                // the same reading.
                boolean completionShowing = dropdownHelper.h.isPopupShowing();
                dropdownHelper.s(completionShowing);
                dropdownHelper.m = completionShowing;
                return;
            }
            case 21:
                LeftOut.member("TextInputLayout's lambda");
                return;
            case 22: {
                com.google.common.util.concurrent.f_2 serviceDelegate =
                        (com.google.common.util.concurrent.f_2) target;
                AbstractExecutionThreadService service = (AbstractExecutionThreadService) serviceDelegate.b;
                // Reports the start, then runs the run step only while the delegate is running. A
                // throwable from that step triggers the shutdown step, whose own error is only
                // handled, and notifyFailed then reports the original throwable. A normal run ends
                // with the shutdown step and notifyStopped. Any other throwable passes through
                // handleInterruption and notifyFailed.
                try {
                    LeftOut.member("AbstractExecutionThreadService.startUp");
                    serviceDelegate.notifyStarted();
                    if (serviceDelegate.isRunning()) {
                        try {
                            LeftOut.member("AbstractExecutionThreadService.run");
                        } catch (Throwable th) {
                            AppHelpers.handleInterruption(th);
                            try {
                                LeftOut.member("AbstractExecutionThreadService.shutDown");
                            } catch (Exception e2) {
                                AppHelpers.handleInterruption(e2);
                                LeftOut.member("AbstractExecutionThreadService.logger");
                            }
                            serviceDelegate.notifyFailed(th);
                            return;
                        }
                    }
                    LeftOut.member("AbstractExecutionThreadService.shutDown");
                    serviceDelegate.notifyStopped();
                } catch (Throwable th2) {
                    AppHelpers.handleInterruption(th2);
                    serviceDelegate.notifyFailed(th2);
                }
                return;
            }
            case 23:
                LeftOut.member("ClosingFuture's lambda");
                return;
            case 24:
                LeftOut.member("Futures' lambda");
                return;
            case 25: {
                y2_2 listenerRunner = (y2_2) target;
                try {
                    // Blocks without honoring interrupts until the future finishes, ignoring its
                    // result or failure, and then executes Y in every case.
                    Uninterruptibles.getUninterruptibly(listenerRunner.e0);
                } catch (Throwable th3) {
                    // The outcome of the future is not needed here.
                }
                listenerRunner.Y.execute();
                return;
            }
            case 26:
                LeftOut.member("UserMetadata's lambda");
                return;
            case 27: {
                com.google.firebase.crashlytics.internal.metadata.l_2 metadataWriter =
                        (com.google.firebase.crashlytics.internal.metadata.l_2) target;
                // Clears b. Under the writer's lock, it takes a snapshot only when the reference
                // is marked: the map is copied under the attribute's own lock, and the mark is
                // cleared while the same reference is kept. The store write runs after both locks
                // are released, and only when a snapshot exists.
                metadataWriter.b.set(null);
                Map map = null;
                synchronized (metadataWriter) {
                    if (metadataWriter.a.isMarked()) {
                        com.google.firebase.crashlytics.internal.metadata.d_2 attribute =
                                (com.google.firebase.crashlytics.internal.metadata.d_2) metadataWriter.a.getReference();
                        synchronized (attribute) {
                            map = Collections.unmodifiableMap(new HashMap<>(attribute.a));
                        }
                        AtomicMarkableReference reference = metadataWriter.a;
                        reference.set((com.google.firebase.crashlytics.internal.metadata.d_2) reference.getReference(), false);
                    }
                }
                if (map != null) {
                    metadataWriter.d.metaDataStore.h(metadataWriter.d.sessionIdentifier, map, metadataWriter.c);
                }
                return;
            }
            case 28: {
                ResourceHolder holder = (ResourceHolder) target;
                // Holds the deque's monitor during the join, so writers that lock it too must
                // wait. Each entry is followed by the separator: entries a and b with separator ,
                // give a,b, stored under the key primary and committed synchronously.
                synchronized (holder.cached) {
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.tertiary).edit();
                    String str = (String) holder.primary;
                    StringBuilder sb = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) holder.cached) {
                        sb.append(entry);
                        sb.append((String) holder.secondary);
                    }
                    editor.putString(str, sb.toString()).commit();
                }
                return;
            }
            default: {
                // Reads the action of a, then completes b with null through trySetResult, which
                // does not throw when b is already complete.
                com.google.firebase.messaging.f0_2 message = (com.google.firebase.messaging.f0_2) target;
                message.a.getAction();
                message.b.trySetResult(null);
                return;
            }
        }
    }
}
