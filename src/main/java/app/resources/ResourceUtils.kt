/*
 * Releases platform resources of several kinds and resolves kotlinx.serialization serializers for
 * runtime KType values. closeResource picks its release call from the resource's runtime type.
 * When it is given a pending Throwable, it adds any close failure to that Throwable instead of
 * throwing. createType first checks the EncoderRegistry cache chosen by nullability and by whether
 * the type has arguments, then builds a serializer in the CipherCompression scope, with a
 * polymorphic fallback for interfaces.
 */
package app.resources

import android.content.ContentResolver
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import app.core2.ResourceHolder
import app.di.scope.CipherCompression
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlinx.serialization.builtins.nullable
import xi.EncoderRegistry
import kotlinx.serialization.PolymorphicSerializer as KClassSerializer
import kotlinx.serialization.KSerializer as Serializer

object ResourceUtils {
  @JvmStatic
  fun closeResource(resource: Any?, thrown: Throwable?) {
    // A null resource is ignored, whatever thrown holds.
    if (resource != null) {
      if (thrown != null) {
        try {
          // Recursing with no pending error runs the type dispatch below once; a failure there is
          // attached to thrown as suppressed and not rethrown, so thrown stays the caller's
          // primary error.
          closeResource(resource, null)
        } catch (t2: Throwable) {
          thrown.addSuppressed(t2)
        }
        return
      }
      // AutoCloseable is tested first, so a resource that also matches a later branch is closed
      // here.
      if (resource is AutoCloseable) {
        resource.close()
      } else if (resource is ExecutorService) {
        // The shared common pool is never shut down.
        if (resource !== ForkJoinPool.commonPool()) {
          var terminated: Boolean = resource.isTerminated
          if (!terminated) {
            resource.shutdown()
            var interrupted = false
            // Waits in one-day slices until termination; the first interrupt forces shutdownNow
            // and the wait goes on, and the thread's interrupt flag is set again at the end so the
            // interruption is not lost.
            while (!terminated) {
              try {
                terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
              } catch (e: InterruptedException) {
                if (!interrupted) {
                  resource.shutdownNow()
                  interrupted = true
                }
              }
            }
            if (interrupted) {
              Thread.currentThread().interrupt()
            }
          }
        }
      } else if (resource is TypedArray) {
        resource.recycle()
      } else if (resource is MediaMetadataRetriever) {
        resource.release()
      } else {
        val drm: Any = resource
        if (drm !is MediaDrm) {
          throw IllegalArgumentException()
        }
        drm.release()
      }
    }
  }

  /**
   * True only for content-scheme URIs whose authority is the MediaStore one; null yields false.
   */
  @JvmStatic
  fun isMediaUri(uri: Uri?): Boolean =
    uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority

  @JvmStatic
  fun createType(
    context: ResourceHolder,
    type: KType,
    flag: Boolean
  ): Serializer<Any?>? {
    // Assumes the classifier is a class; a type-parameter classifier fails this cast.
    val kClass: KClass<*> = type.classifier as KClass<*>
    val isMarkedNullable = type.isMarkedNullable
    val arguments: List<KTypeProjection> = type.arguments
    val list = ArrayList<KType>(arguments.size)
    for (projection in arguments) {
      val argumentType = projection.type
      // A star projection has no type and aborts the whole lookup.
      if (argumentType == null) {
        throw IllegalArgumentException(
          "Star projections in type arguments are not allowed, but had $argumentType"
        )
      }
      list.add(argumentType)
    }
    // Example: Int goes to serializersCache and String? to nullableSerializersCache, while
    // List<String>? goes to nullableParametrizedSerializersCache with the argument list [String].
    val cached: Serializer<Any?>?
    if (list.isEmpty()) {
      if (kClass.java.isInterface) {
        ResourceHolder.putSerializerNoArgs(context, kClass)
      }
      cached = if (!isMarkedNullable) {
        EncoderRegistry.serializersCache.findSerializer(kClass)
      } else {
        EncoderRegistry.nullableSerializersCache.findSerializer(kClass)
      }
    } else {
      val result = if (!isMarkedNullable) {
        EncoderRegistry.parametrizedSerializersCache.findSerializerWithArgs(kClass, list)
      } else {
        EncoderRegistry.nullableParametrizedSerializersCache.findSerializerWithArgs(kClass, list)
      }
      // A failed Result from the parametrized caches counts as a miss.
      cached = result.getOrNull()
    }
    if (cached != null) {
      return cached
    }
    var serializer: Serializer<Any?>?
    if (list.isEmpty()) {
      serializer = with(CipherCompression) { kClass.serializerOrNull() } as Serializer<Any?>?
      if (serializer == null) {
        // With no serializer found, ResourceHolder.putSerializerNoArgs is called, and only
        // interfaces get a PolymorphicSerializer; any other class ends as null.
        ResourceHolder.putSerializerNoArgs(context, kClass)
        serializer = if (kClass.java.isInterface) KClassSerializer(kClass) as Serializer<Any?> else null
      }
    } else {
      // If the argument serializers cannot be built, the whole result is null and kClass is never
      // consulted.
      val argumentSerializers = with(CipherCompression) { context.typeArgsSerializers(list, flag) }
        ?: return null
      // The lambda hands the first type argument to serializerFor.
      serializer = with(CipherCompression) { kClass.serializerFor(argumentSerializers) { list[0] } } as Serializer<Any?>?
      if (serializer == null) {
        context.putSerializer(kClass, argumentSerializers)
        serializer = if (kClass.java.isInterface) KClassSerializer(kClass) as Serializer<Any?> else null
      }
    }
    if (serializer != null) {
      // Freshly built serializers for a marked-nullable type are wrapped with nullable; cached
      // hits are returned unchanged above.
      return if (isMarkedNullable) (serializer as Serializer<Any>).nullable as Serializer<Any?> else serializer
    }
    return null
  }
}
