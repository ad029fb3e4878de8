/*
 * Pairs a mutable session subscriber with a mutex, with equality taken over both fields.
 */
package app.sessions

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

/**
 * Holds a session subscriber together with its mutex.
 */
class Dependency(
  val mutex: Mutex
) {

  var subscriber: SessionSubscriber? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Dependency) return false
    return mutex == other.mutex && subscriber == other.subscriber
  }

  /**
   * The hash depends on subscriber, so it changes whenever subscriber is assigned.
   */
  override fun hashCode(): Int = mutex.hashCode() * 31 + (subscriber?.hashCode() ?: 0)

  override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
