/*
 * Packs many unrelated two-argument operations into one Function2, and the info value set at
 * construction picks which one invoke runs. Some branches are Koin factories that build Retrofit
 * clients and API interfaces from a Scope. Others are fold steps over coroutine context elements,
 * Song comparators, or serializer lookups for a KClass. Each branch casts p1 and p2 to the types
 * it expects, so the caller must pass matching arguments or a ClassCastException follows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads2

import app.coroutines.internal.ArrayBuilder
import app.di.scope.CipherCompression
import app.di.serializers.TypeSerializers
import app.network.CallFactory
import app.network.LastFmApi
import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.builtins.nullable
import code.com.music.app.model.Song
import com.google.gson.GsonBuilder
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import search.SearchService

class ModuleDefinition : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any info value outside 0 to 14 falls through to the else branch.
        when (info) {
            0 -> {
                val scope = p1 as Scope
                val client = scope.get<OkHttpClient>(OkHttpClient::class, null)
                val gson = GsonBuilder().setLenient().create()
                // The lenient Gson accepts malformed JSON. The base URL first passes through
                // config.ServerConfig.route, and requests go through CallFactory with tag 0 over
                // the scope's OkHttpClient.
                return Retrofit.Builder().baseUrl(config.ServerConfig.route("https://ws.audioscrobbler.com/2.0/")).addConverterFactory(GsonConverterFactory.create(gson)).callFactory(CallFactory(client, 0)).build()
            }
            1 -> {
                val scope = p1 as Scope
                // Needs a Retrofit definition that can be resolved in the same Koin graph; if none
                // exists, scope.get fails when this definition is resolved.
                return scope.get<Retrofit>(Retrofit::class, null).create(LastFmApi::class.java)
            }
            2 -> {
                val scope = p1 as Scope
                val client = scope.get<OkHttpClient>(OkHttpClient::class, null)
                val gson = GsonBuilder().setLenient().create()
                // Builds its own Retrofit, with CallFactory tag 1, and returns only the
                // SearchService created from it.
                return Retrofit.Builder().baseUrl(config.ServerConfig.route("https://suggestqueries.google.com/complete/")).addConverterFactory(GsonConverterFactory.create(gson)).callFactory(CallFactory(client, 1)).build().create(SearchService::class.java)
            }
            3 -> {
                val channelClosed = p1 as Boolean
                p2 as CoroutineContext.Element
                // Ignores the element and passes the Boolean through, so a fold with this step
                // returns its initial value.
                return channelClosed
            }
            4 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Plain context addition; branches 4 and 5 behave identically.
                val result = context.plus(element)
                return result
            }
            5 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                val result = context.plus(element)
                return result
            }
            6 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                
                // Joins element descriptions: the first is written alone and each later one
                // follows a comma and a space, so elements A then B give "A, B".
                return if (acc.length == 0) {
                    element.toString()
                } else {
                    String() + acc + ", " + element
                }
            }
            7 -> {
                // Adds the element to the context, keeping the interceptor last
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                
                val key = element.key
                val otherElements = left.minusKey(key)
                val emptyContext = EmptyCoroutineContext
                
                // If the left context held only an element with this key, the new element replaces
                // it and is returned alone.
                if (otherElements === emptyContext) {
                    return result
                }
                
                val key2 = ContinuationInterceptor.Key
                val interceptor = otherElements.get(key2)
                
                if (interceptor == null) {
                    result = CombinedContext(otherElements, element)
                } else {
                    val nonInterceptorElements = otherElements.minusKey(key2)
                    
                    if (nonInterceptorElements === emptyContext) {
                        result = CombinedContext(element, interceptor)
                    } else {
                        val combinedWithElement = CombinedContext(nonInterceptorElements, element)
                        result = CombinedContext(combinedWithElement, interceptor)
                    }
                }
                
                return result
            }
            8 -> {
                val acc = p1 as Int
                p2 as CoroutineContext.Element
                
                // Counts elements: folding from 0 over three elements returns 3.
                return acc + 1
            }
            9 -> {
                val element = p2 as CoroutineContext.Element
                
                // Elements that are not ThreadContextElement leave the accumulator as it is.
                if (element !is ThreadContextElement<*>) {
                    return p1
                }
                
                // Trace: an accumulator of 0 yields the element itself, an accumulator of 2 yields
                // 3, and a non-Int accumulator counts as 1 and yields 2.
                val previousInterceptorCount = p1 as? Int
                val interceptorCount = previousInterceptorCount ?: 1
                
                return if (interceptorCount == 0) {
                    element
                } else {
                    interceptorCount + 1
                }
            }
            10 -> {
                var previousElement = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                
                // Keeps the first ThreadContextElement seen; later ones are ignored once one is
                // held.
                if (previousElement == null) {
                    previousElement = element as? ThreadContextElement<*>
                }
                
                return previousElement
            }
            11 -> {
                val state = p1 as ArrayBuilder
                val element = p2 as CoroutineContext.Element
                
                if (element is ThreadContextElement<*>) {
                    val previousElement = element.get(state.key)
                    // Writes into values and elements at the same index and then advances size, so
                    // both arrays need room for every ThreadContextElement in the context.
                    state.values[state.size] = previousElement
                    state.elements[state.size++] = element
                }
                
                return state
            }
            12 -> {
                val song1 = p1 as Song
                val song2 = p2 as Song
                // The swapped arguments sort by id in descending order: ids 3 and 5 give
                // 5.compareTo(3) > 0, which places id 5 first.
                return song2.id.compareTo(song1.id)
            }
            13 -> {
                val song1 = p1 as Song
                val song2 = p2 as Song
                val otherTitle = song2.title
                // Sorts by title in ascending order using String.compareTo, which is
                // case-sensitive, so uppercase initials sort before lowercase ones.
                val result = song1.title.compareTo(otherTitle)
                return result
            }
            14 -> {
                val clazz = p1 as KClass<*>
                val params = p2 as List<*>
                
                // The !! throws NullPointerException when typeArgsSerializers returns null.
                val typeArgs = with(CipherCompression) { TypeSerializers.DEFAULT.typeArgsSerializers(params as List<KType>, true) }!!
                val serializer = with(CipherCompression) { clazz.serializerFor(typeArgs, okhttp3.b_2(params, 2)) }
                
                return serializer
            }
            else -> {
                val clazz = p1 as KClass<*>
                val params = p2 as List<*>
                
                val typeArgs = with(CipherCompression) { TypeSerializers.DEFAULT.typeArgsSerializers(params as List<KType>, true) }!!
                val array = okhttp3.b_2(params, 3)
                val serializer = with(CipherCompression) { clazz.serializerFor(typeArgs, array) }
                
                // A serializer that is found gets wrapped so that it also accepts null values.
                if (serializer != null) {
                    return (serializer as kotlinx.serialization.KSerializer<Any>).nullable
                }
                
                return null
            }
        }
    }
    
    /**
     * Fixed at construction; this value alone decides which branch invoke runs.
     */
    val info: Int
    
    constructor(info: Int) {
        this.info = info
    }
}
