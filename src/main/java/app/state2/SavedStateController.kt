/*
 * Restores and saves the state of a Restarter's providers under one fixed Bundle key.
 * performRestore may run only once, before the owner's lifecycle reaches STARTED, and keeps the
 * nested bundle on the owner; performSave merges that restored bundle with each provider's fresh
 * output and writes the result back.
 */
package app.state2

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import androidx.core.os.bundleOf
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
    val lifecycle = lifecycleOwner.lifecycle as LifecycleRegistry
    check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      "performRestore cannot be called when owner is ${lifecycle.currentState}"
    }
    check(!owner.restored) { "SavedStateRegistry was already restored." }
    owner.savedState =
      if (savedState != null &&
        savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")
      ) {
        savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")!!
      } else {
        null
      }
    owner.restored = true
  }

  fun performSave(outBundle: Bundle) {
    emptyMap<String, Any?>()
    val savedState = bundleOf(*emptyArray<Pair<String, Any?>>())
    // Restored entries are copied first, so a provider with the same key overwrites them.
    owner.savedState?.let { savedState.putAll(it) }
    synchronized(owner.cache) {
      for ((key, value) in owner.providers) {
        savedState.putBundle(key, value.saveState())
      }
    }
    // Nothing is written when there is neither restored state nor any provider.
    if (!savedState.isEmpty()) {
      outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
    }
  }
}
