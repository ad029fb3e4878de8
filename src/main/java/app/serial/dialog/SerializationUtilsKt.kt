/*
 * Bridges a Play Services Task into a suspending call and builds kotlinx SerialDescriptor
 * implementations directly. It also resolves polymorphic subclass serializers from the encoder's
 * or decoder's module, raising an error when none is registered, and updates MaterialDialog plain
 * lists. The suppressions at the top let the code reach internal kotlinx members such as
 * SerialDescriptorImpl and ClassSerialDescriptorBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serial.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialKind
import app.update.TaskResultListener
import com.afollestad.materialdialogs.utils.MDUtil
import builtins.SerializerLookup
import kotlinx.serialization.encoding.Decoder as SerialDecoder
import kotlinx.serialization.encoding.Encoder as SerialEncoder
import com.afollestad.materialdialogs.utils.resolveColor
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.google.android.gms.tasks.Task
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl as DescriptorImpl
import kotlinx.serialization.descriptors.StructureKind as StructureKinds
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter as PlainListAdapter
import com.afollestad.materialdialogs.list.ItemListener
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

suspend fun await(tasks: Task<*>): Any? {
    // A finished task is answered without suspending. Its exception is rethrown first, then
    // cancellation becomes CancellationException, and otherwise the result is returned.
    if (tasks.isComplete) {
        val exception = tasks.exception
        if (exception != null) {
            throw exception
        }
        return if (tasks.isCanceled) {
            throw CancellationException("Task $tasks was cancelled normally.")
        } else {
            tasks.result
        }
    }
    // The listener runs on whatever thread completes the task, because the executor calls run
    // directly.
    return suspendCancellableCoroutine { cancellableContinuation ->
        (tasks as Task<Any?>).addOnCompleteListener(
            java.util.concurrent.Executor(Runnable::run),
            TaskResultListener(cancellableContinuation)
        )
    }
}

public fun buildSerialDescriptor(serialName: String, vararg typeParameters: Descriptor, builder: (DescriptorBuilder) -> Unit): DescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = DescriptorBuilder(serialName)
    // The builder lambda runs before the element count is read, so elements it adds are counted. A
    // blank name throws IllegalArgumentException.
    builder(sdBuilder)
    return DescriptorImpl(serialName, StructureKinds.CLASS, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

public fun buildSerialDescriptor(serialName: String, kind: SerialKind, vararg typeParameters: Descriptor, builder: (DescriptorBuilder) -> Unit): DescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    // CLASS is rejected here; the overload without a kind produces CLASS descriptors.
    require(!kind.equals(StructureKinds.CLASS)) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = DescriptorBuilder(serialName)
    builder(sdBuilder)
    return DescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}


/**
 * Works like the builder overload but makes no builder call, so the descriptor always has zero
 * elements.
 */
public fun createDescriptor(serialName: String, kind: SerialKind, vararg typeParameters: Descriptor): DescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    require(!kind.equals(StructureKinds.CLASS)) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }

    val sdBuilder = DescriptorBuilder(serialName)
    return DescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

public fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(
    provider: SerialDecoder,
    key: String?,
): KSerializer<Any?> {
    // Any null lookup result goes to throwSubtypeNotRegistered with the key and base class, so a
    // serializer is always returned.
    val module = provider.serializersModule
    val baseClass = baseClass
    // The module's name and default-provider maps are private; getPolymorphic reads both.
    var serializer = module.getPolymorphic(baseClass as kotlin.reflect.KClass<Any>, key) as KSerializer<Any?>?
    return serializer ?: SerializerLookup.throwSubtypeNotRegistered(key, baseClass)
}

public fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializerByValue(
    provider: SerialEncoder,
    value: Any,
): KSerializer<Any?> {
    val module = provider.serializersModule
    val baseClass = baseClass
    var serializer: KSerializer<Any?>? = null
    // A value outside baseClass skips the lookup and goes straight to the error.
    if (baseClass.isInstance(value)) {
        // The module's class and default-provider maps are private; getPolymorphic reads both.
        serializer = module.getPolymorphic(baseClass as kotlin.reflect.KClass<Any>, value) as KSerializer<Any?>?
    }
    if (serializer == null) {
        val valueClass = value::class
        // The error names the value's simple class name, e.g. "Foo" for a Foo instance, or falls
        // back to its toString for an anonymous class.
        SerializerLookup.throwSubtypeNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
    }
    return serializer
}

public fun MaterialDialog.getItemSelector(): Drawable? {
    val ctx = context
    // Resolves md_item_selector from the dialog's theme; only a RippleDrawable gets recolored.
    val itemSelector = MDUtil.resolveDrawable(ctx, attr = R.attr.md_item_selector)
    if (itemSelector is RippleDrawable) {
        // The omitted arguments take their defaults.
        val rippleColor = resolveColor(attr = R.attr.md_ripple_color)
        // A color of 0 leaves the ripple's own color in place; any other value is set on the
        // drawable.
        if (rippleColor != 0) itemSelector.setColor(ColorStateList.valueOf(rippleColor))
    }
    return itemSelector
}

/**
 * Returns null when the content layout has no RecyclerView, or when that view has no adapter.
 */
public fun MaterialDialog.getRecyclerAdapter(): RecyclerView.Adapter<*>? = view.contentLayout.recyclerView?.adapter

public fun MaterialDialog.updateListItems2(
    items: ArrayList<*>?,
    selection: ItemListener?
) {
    val adapter = getRecyclerAdapter()
    if (adapter is PlainListAdapter) {
        // Unchecked cast: elements are not checked here, but a null items argument throws
        // NullPointerException.
        adapter.items = items as List<CharSequence>
        // A null selection keeps the adapter's current listener.
        if (selection != null) {
            adapter.selection = selection
        }
        // Redraws every row, since the whole list may have changed.
        adapter.notifyDataSetChanged()
    } else {
        // Any other adapter, or none at all, throws, so this only works after a plain list dialog
        // has been set up.
        throw IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.")
    }
}
