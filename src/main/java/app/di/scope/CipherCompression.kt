/*
 * Provides companion helpers for triple-DES encryption and decryption of strings, Deflate
 * compression to Base64, depth-first flattening of DefinitionRegistry trees, and kotlinx
 * serializer lookup for classes and KTypes. encrypt and decrypt rebuild the same 24-byte key and
 * IV, so encrypt's output round-trips through decrypt. typeArgsSerializers yields one serializer
 * per type argument, in order, which is the shape serializerFor indexes into. The abstract class
 * itself only supplies name-based hashCode and toString.
 */
package app.di.scope

import android.util.Base64
import app.resources.ResourceUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.serializerOrNull as builtinSerializerOrNull
import builtins.SerializerLookup
import kotlinx.serialization.builtins.TripleSerializer
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Arrays
import java.util.zip.Deflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import kotlin.reflect.KType
import app.core2.ResourceHolder

abstract class CipherCompression {

    @JvmField
    val kind: Int = 3

    override fun hashCode(): Int {
        if (kind != 3) {
            return super.hashCode()
        }
        // kind is fixed at 3, so the hash comes from the simple class name: all instances of one
        // subclass share it, while equals stays identity-based.
        return toString().hashCode()
    }

    override fun toString(): String {
        if (kind != 3) {
            return super.toString()
        }
        // The !! throws NullPointerException for a class without a simple name, such as an
        // anonymous subclass.
        return this::class.simpleName!!
    }

    companion object {
        @JvmStatic
        fun encrypt(inputStr: String): String {
            return try {
                val digest = MessageDigest.getInstance("md5")
                    .digest("YOUR_ENCRYPTION_KEY".toByteArray(charset("utf-8")))
                // MD5 gives 16 bytes and copyOf pads them to the 24 bytes DESede needs. The loop
                // then copies bytes 0..7 into 16..23 (key[16]=key[0] … key[23]=key[7]), so the
                // third DES key repeats the first.
                val key = Arrays.copyOf(digest, 24)

                for ((j, i) in (0..7).withIndex()) {
                    key[16 + j] = key[j]
                }
                val keySpec = SecretKeySpec(key, "DESede")
                // The IV is eight zero bytes in both methods, so equal inputs always give equal
                // ciphertexts.
                val iv = IvParameterSpec(ByteArray(8))
                val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv)
                val encrypted = cipher.doFinal(inputStr.toByteArray(charset("utf-8")))
                Base64.encodeToString(encrypted, Base64.NO_WRAP)
            } catch (ex: Exception) {
                // Failures are printed and return an empty string. Even empty input encrypts to
                // one padded 8-byte block (12 Base64 characters), so an empty result only comes
                // from a failure.
                ex.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun decrypt(str: String): String {
            return try {
                // Bad Base64, a different key or bad padding all end in the catch and return an
                // empty string, which is also the result for the ciphertext of an empty string.
                val encrypted = Base64.decode(str, Base64.NO_WRAP)
                val digest = MessageDigest.getInstance("md5")
                    .digest("YOUR_ENCRYPTION_KEY".toByteArray(charset("utf-8")))
                val key = Arrays.copyOf(digest, 24)
                for ((j, i) in (0..7).withIndex()) {
                    key[j + 16] = key[j]
                }
                val keySpec = SecretKeySpec(key, "DESede")
                val iv = IvParameterSpec(ByteArray(8))
                val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
                val decrypted = cipher.doFinal(encrypted)
                String(decrypted, charset("UTF-8"))
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun compress(string: String): String {
            try {
                val inputBytes = string.toByteArray(charset("UTF-8"))
                val compressor = Deflater()
                compressor.setLevel(Deflater.BEST_COMPRESSION)
                compressor.setInput(inputBytes)
                ByteArrayOutputStream(inputBytes.size).use { outputStream ->
                    compressor.finish()
                    val buffer = ByteArray(1024)
                    // finish() above marks the input complete; without it finished() never turns
                    // true and this loop would not end. Each pass drains up to 1024 bytes.
                    while (!compressor.finished()) {
                        val bytesCompressed = compressor.deflate(buffer)
                        outputStream.write(
                            buffer,
                            0,
                            bytesCompressed
                        )
                    }
                    return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                }
            } catch (e: Exception) {
                throw RuntimeException("Error compressing string", e)
            }
        }

        @JvmStatic
        fun collectAll(source: List<DefinitionRegistry>, destination: LinkedHashSet<DefinitionRegistry>) {
            // Pre-order walk: a registry is added before its orderedItems, so the set iterates
            // each parent before its children. A registry already present (same id) is not added
            // again, yet its children are still walked.
            source.forEach {
                destination.add(it)
                collectAll(it.orderedItems, destination)
            }
        }

        @JvmStatic
        fun KClass<*>.serializerFor(
            args: ArrayList<KSerializer<Any?>>,
            types: () -> Any?
        ): KSerializer<Any?>? {
            // args holds one serializer per type argument, in order. Lists and sets read args[0];
            // maps, entries and pairs read args[0..1]; triples read args[0..2]. Fewer entries
            // throw IndexOutOfBoundsException.
            val serializer: KSerializer<Any?> = when (this) {
                Collection::class, List::class,
                MutableList::class, ArrayList::class -> ListSerializer(args[0]) as KSerializer<Any?>

                HashSet::class -> SetSerializer(args[0]) as KSerializer<Any?>
                Set::class, MutableSet::class,
                LinkedHashSet::class -> SetSerializer(args[0]) as KSerializer<Any?>

                HashMap::class -> MapSerializer(args[0], args[1]) as KSerializer<Any?>
                Map::class, MutableMap::class,
                LinkedHashMap::class -> MapSerializer(args[0], args[1]) as KSerializer<Any?>

                Map.Entry::class -> MapEntrySerializer(args[0], args[1]) as KSerializer<Any?>
                Pair::class -> PairSerializer(args[0], args[1]) as KSerializer<Any?>
                Triple::class -> TripleSerializer(args[0], args[1], args[2]) as KSerializer<Any?>
                else ->
                    when {
                        // Arrays take their element class from types() and their element
                        // serializer from args[0]. Any other class returns the nullable result of
                        // compiledSerializerWithArgs directly.
                        this.java.isArray -> {
                            @Suppress("UNCHECKED_CAST")
                            ArraySerializer(
                                types() as KClass<Any>,
                                args[0]
                            ) as KSerializer<Any?>
                        }
                        else -> return SerializerLookup.compiledSerializerWithArgs(this, *args.toTypedArray())
                    }
            }

            return serializer
        }

        @JvmStatic
        fun ResourceHolder.serializerOf(type: KType): KSerializer<Any?> {
            // A null from createType is never returned: the class from kclassOf goes to
            // throwSerializerNotFound.
            return ResourceUtils.createType(this, type, true)
                ?: SerializerLookup.throwSerializerNotFound(SerializerLookup.kclassOf(type))
        }

        @JvmStatic
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        fun KClass<*>.serializerOrNull(): KSerializer<Any?>? {
            // The compiled serializer wins. The kotlinx built-in lookup runs only when it is null,
            // and may itself give null.
            return SerializerLookup.compiledSerializer(this) ?: (this as KClass<Any>).builtinSerializerOrNull() as KSerializer<Any?>?
        }

        @JvmStatic
        fun ResourceHolder.typeArgsSerializers(
            types: List<KType>,
            isSer: Boolean
        ): ArrayList<KSerializer<Any?>>? {
            // With isSer true each type goes through serializerOf, so this list is never null.
            if (isSer) {
                val serializers = ArrayList<KSerializer<Any?>>(types.size)
                for (type in types) {
                    serializers.add(serializerOf(type))
                }
                return serializers
            }

            val args = ArrayList<KSerializer<Any?>>(types.size)
            for (type in types) {
                // With isSer false the first unresolved type makes the whole result null, dropping
                // the serializers already found. An empty types list gives an empty list either
                // way.
                val serializer = ResourceUtils.createType(this, type, false)
                    ?: return null
                args.add(serializer)
            }
            return args
        }
    }
}
