package app.state2

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a0_2

import app.bundle.BundleUtils
import app.savedstate2.Restarter

class SavedStateController(val owner: Restarter) {
  val registry = StateRegistry(owner)

  fun attach() {
    owner.attach()
  }

  fun performRestore(savedState: Bundle?) {
    val lifecycleOwner = owner.owner
    if (!owner.attached) {
      owner.attach()
    }
    val lifecycle = lifecycleOwner.lifecycle as a0_2
    // Restore is only allowed while the lifecycle is below STARTED.
    check(!lifecycle.d.isAtLeast(Lifecycle.State.STARTED)) {
      "performRestore cannot be called when owner is ${lifecycle.d}"
    }
    // Restore may run only once per controller.
    check(!owner.restored) { "SavedStateRegistry was already restored." }
    // A null bundle or a missing key leaves savedState null.
    owner.savedState =
      if (savedState != null &&
        savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
      ) {
        BundleUtils.getRequiredBundle(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key")
      } else {
        null
      }
    owner.restored = true
  }

  fun performSave(outBundle: Bundle) {
    kotlin.collections.a_2.U()
    val savedState = com.bumptech.glide.c_2.K(*emptyArray<Pair<String, Any?>>())
    // Restored entries are copied forward; provider bundles written next replace any entry with
    // the same key.
    owner.savedState?.let { savedState.putAll(it) }
    synchronized(owner.cache) {
      for ((key, value) in owner.providers) {
        savedState.putBundle(key, value.saveState())
      }
    }
    // When nothing was saved, outBundle gets no entry for the key.
    if (!savedState.isEmpty()) {
      outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
    }
  }
}
