/*
 * Holds one payload in b whose type depends on the kind code in a, and each group of methods
 * assumes one of those payloads. Kind 4 gets a deque for the bounded queue in d, and kind 3 keeps
 * a OneSignalAPIClient. Other codes passed to the Int constructor get a HashSet of types, which f
 * uses to visit each reflected type once and dispatch it to the overridable hooks g through k.
 * getItems, isEmpty and the kind-2 toString read b as a list, which only the primary constructor
 * can supply.
 */
package com.google.common.reflect

import chars.CharTable
import app.typetoken.ItemCollection
import com.google.common.collect.Sets
import com.onesignal.OneSignalAPIClient
import com.onesignal.OneSignalApiResponseHandler
import com.airbnb.lottie.value.Keyframe
import org.json.JSONObject
import queue.QueueItem
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.Arrays
import java.util.HashSet

abstract class v_2(data: Any, kind: Int) : ItemCollection
{
    open fun e(json: JSONObject, handler: OneSignalApiResponseHandler) {}

    open fun f(vararg types: Type?) {
        val set = this.b as HashSet<Type>
        for (type in types) {
            // A type is handled only when add succeeds, so null and already-seen types are skipped
            // and each type's hook runs at most once per instance.
            if (type != null && set.add(type)) {
                try {
                    if (type is TypeVariable<*>) {
                        this.j(type)
                    } else if (type is WildcardType) {
                        this.k(type)
                    } else if (type is ParameterizedType) {
                        this.i(type)
                    } else if (type is Class<*>) {
                        this.g(type)
                    } else {
                        if (type !is GenericArrayType) {
                            // Any other Type implementation fails here, and because this is inside
                            // the try, the type is also dropped from the set.
                            throw AssertionError("Unknown type: " + type)
                        }
                        this.h(type)
                    }
                } catch (e: Throwable) {
                    // Removing the failed type before rethrowing lets a later call try it again
                    // instead of treating it as done.
                    set.remove(type)
                    throw e
                }
            }
        }
    }

    open fun g(c: Class<*>) {}

    open fun h(type: GenericArrayType) {}

    open fun i(type: ParameterizedType) {}

    open fun j(type: TypeVariable<*>) {}

    open fun k(type: WildcardType) {}

    override fun getItems(): List<*> {
        return this.b as List<*>
    }

    override fun isEmpty(): Boolean {
        val items = this.b as List<*>
        // Elements are cast only in the one-element case, so a two-element list of any objects
        // reports false without a cast.
        return items.isEmpty() || items.size == 1 && (items[0] as Keyframe<*>).isStatic
    }

    open fun d(item: QueueItem) {
        val queue = this.b as ArrayDeque<QueueItem>
        // Once 20 items are held, new items are dropped without evicting old ones.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    override fun toString(): String {
        return when (this.a) {
            2 -> {
                val builder = StringBuilder()
                val items = this.b as List<*>
                if (!items.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(items.toTypedArray()))
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    constructor(client: OneSignalAPIClient) : this(client, 3)

    constructor(kind: Int) : this(
        if (kind == 4) {
            // loads CharTable before the queue is created
            CharTable.CHARS
            // 20 is only the deque's starting capacity, and the limit is enforced in d.
            ArrayDeque<Any>(20)
        } else {
            Sets.newHashSet<Type>()
        },
        kind
    )

    @JvmField val b: Any = data
    val a: Int = kind
}
