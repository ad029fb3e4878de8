package app.resources

import android.content.ContentResolver
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import app.core2.ResourceHolder
import app.di.scope.CipherCompression
import bj.TypeUtils
import app.util3.ExceptionUtils
import g5.SQLiteStatement2
import hi.KClass
import hi.KType
import hi.KTypeProjection
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import mh.CollectionsUtil
import p5.ResourceCloser
import app.topics.Nullables
import xi.EncoderRegistry
import xi.KClassSerializer
import xi.Serializer

object ResourceUtils {
  @JvmStatic
  fun closeResource(resource: SQLiteStatement2?, thrown: Throwable?) {
    // A null resource is ignored, and nothing else is checked or closed in that case.
    if (resource != null) {
      // When a failure is already in flight, closing must not hide it: any error from the close is
      // attached to it as suppressed and not thrown, and the caller keeps the job of rethrowing
      // the original.
      if (thrown != null) {
        try {
          ResourceCloser.closeQuietly(resource)
        } catch (t2: Throwable) {
          ExceptionUtils.addSuppressedException(thrown, t2)
        }
        return
      }
      if (resource is AutoCloseable) {
        resource.close()
      } else if (resource is ExecutorService) {
        // The shared common pool is never shut down, because other users of the process still rely
        // on it.
        if (resource !== ForkJoinPool.commonPool()) {
          var terminated: Boolean = resource.isTerminated
          if (!terminated) {
            // Shutdown lets queued tasks finish. The loop then waits in one-day steps until the
            // executor has terminated.
            resource.shutdown()
            var interrupted = false
            while (!terminated) {
              try {
                terminated = resource.awaitTermination(1L, TimeUnit.DAYS)
              } catch (e: InterruptedException) {
                // The first interrupt escalates to shutdownNow. Later interrupts only keep the
                // wait going, so this call returns only once the executor has terminated.
                if (!interrupted) {
                  resource.shutdownNow()
                  interrupted = true
                }
              }
            }
            if (interrupted) {
              // The interrupt was swallowed to finish waiting, so the flag is restored for the
              // caller.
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
        // Any type not matched above is rejected with IllegalArgumentException.
        if (drm !is MediaDrm) {
          throw IllegalArgumentException()
        }
        drm.release()
      }
    }
  }

  @JvmStatic
  fun isMediaUri(uri: Uri?): Boolean =
    uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority

  @JvmStatic
  fun createType(
    context: ResourceHolder,
    type: KType,
    flag: Boolean
  ): Serializer<Any?>? {
    val kClass: KClass<*> = TypeUtils.classifierOf(type)
    val isMarkedNullable = type.isMarkedNullable
    val arguments: MutableList<KTypeProjection> = type.arguments
    val list = ArrayList<KType>(CollectionsUtil.collectionSizeOrDefault(arguments, 10))
    for (projection in arguments) {
      val argumentType = projection.type
      // A star projection has no type, so no serializer can be built for it.
      if (argumentType == null) {
        throw IllegalArgumentException(
          "Star projections in type arguments are not allowed, but had $argumentType"
        )
      }
      list.add(argumentType)
    }
    val cached: Serializer<Any?>?
    if (list.isEmpty()) {
      if (TypeUtils.isSupportedType(kClass)) {
        ResourceHolder.putSerializer(context, kClass)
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
      cached = result.getOrNull()
    }
    if (cached != null) {
      return cached
    }
    var serializer: Serializer<Any?>?
    if (list.isEmpty()) {
      serializer = CipherCompression.serializerOrNull(kClass)
      if (serializer == null) {
        ResourceHolder.putSerializer(context, kClass)
        serializer = if (TypeUtils.isSupportedType(kClass)) KClassSerializer(kClass) else null
      }
    } else {
      val argumentSerializers = CipherCompression.typeArgsSerializers(context, list, flag)
        ?: return null
      // The lambda supplies the first type argument, which is used as the element type when
      // needed.
      serializer = CipherCompression.serializerFor(kClass, argumentSerializers) { list[0] }
      if (serializer == null) {
        context.checkNotRegistered(kClass, argumentSerializers)
        serializer = if (TypeUtils.isSupportedType(kClass)) KClassSerializer(kClass) else null
      }
    }
    if (serializer != null) {
      // Nullability is applied last, so the base serializer is the same for T and T?.
      return if (isMarkedNullable) Nullables.nullable(serializer) else serializer
    }
    return null
  }
}
