package app.serial.dialog

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.recyclerview.widget.RecyclerView
import app.di.scope.CipherCompression
import app.update.TaskResultListener
import app.util.ThemeUtils
import builtins.SerializerLookup
import codec.SerialDecoder
import codec.SerialEncoder
import colors.ColorUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.google.android.gms.tasks.Task
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.StructureKinds
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import lists.PlainListAdapter
import selection.ItemListener
import serial.PolymorphicBase
import serial.Serializer

suspend fun await(tasks: Task<*>): Any? {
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
    return suspendCancellableCoroutine { cancellableContinuation ->
        tasks.addOnCompleteListener(
            DirectExecutor.INSTANCE,
            TaskResultListener<Any>(cancellableContinuation)
        )
    }
}

public fun buildSerialDescriptor(serialName: String, vararg typeParameters: Descriptor, builder: (DescriptorBuilder) -> Unit): DescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = DescriptorBuilder(serialName)
    builder(sdBuilder)
    return DescriptorImpl(serialName, StructureKinds.CLASS, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

public fun buildSerialDescriptor(serialName: String, kind: CipherCompression, vararg typeParameters: Descriptor, builder: (DescriptorBuilder) -> Unit): DescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    require(!kind.equals(StructureKinds.CLASS)) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = DescriptorBuilder(serialName)
    builder(sdBuilder)
    return DescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}


public fun createDescriptor(serialName: String, kind: CipherCompression, vararg typeParameters: Descriptor): DescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    require(!kind.equals(StructureKinds.CLASS)) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }

    val sdBuilder = DescriptorBuilder(serialName)
    return DescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

public fun PolymorphicBase.findPolymorphicSerializer(
    provider: SerialDecoder,
    key: String?,
): Serializer {
    val module = provider.module()
    val baseClass = baseClass
    val namedSerializers = (module.nameMappings as Map<*, *>)[baseClass] as Map<*, *>?
    var serializer = namedSerializers?.get(key) as Serializer?
    if (serializer == null) {
        @Suppress("UNCHECKED_CAST")
        val defaultProvider = (module.extra as Map<*, *>)[baseClass] as? (String?) -> Any?
        serializer = defaultProvider?.invoke(key) as Serializer?
    }
    return serializer ?: SerializerLookup.throwSubtypeNotRegistered(key, baseClass)
}

public fun PolymorphicBase.findPolymorphicSerializerByValue(
    provider: SerialEncoder,
    value: Any,
): Serializer {
    val module = provider.module()
    val baseClass = baseClass
    var serializer: Serializer? = null
    if (baseClass.isInstance(value)) {
        val classSerializers = (module.secondary as Map<*, *>)[baseClass] as Map<*, *>?
        serializer = classSerializers?.get(value::class) as Serializer?
        if (serializer == null) {
            @Suppress("UNCHECKED_CAST")
            val defaultProvider = (module.serializerProviders as Map<*, *>)[baseClass] as? (Any) -> Any?
            serializer = defaultProvider?.invoke(value) as Serializer?
        }
    }
    if (serializer == null) {
        val valueClass = value::class
        SerializerLookup.throwSubtypeNotRegistered(valueClass.simpleName ?: valueClass.toString(), baseClass)
    }
    return serializer
}

public fun MaterialDialog.getItemSelector(): Drawable? {
    val ctx = context
    val itemSelector = ThemeUtils.resolveDrawable(ctx, R.attr.md_item_selector)
    if (itemSelector is RippleDrawable) {
        // 5 is the default-argument mask: the omitted arguments take their defaults.
        val rippleColor = ColorUtils.resolveColor(this, R.attr.md_ripple_color, null, 5)
        if (rippleColor != 0) itemSelector.setColor(ColorStateList.valueOf(rippleColor))
    }
    return itemSelector
}

public fun MaterialDialog.getRecyclerAdapter(): RecyclerView.Adapter<*>? = view.contentLayout.recyclerView?.adapter

public fun MaterialDialog.updateListItems2(
    items: ArrayList<*>?,
    selection: ItemListener?
) {
    val adapter = getRecyclerAdapter()
    if (adapter is PlainListAdapter) {
        adapter.items = items
        if (selection != null) {
            adapter.selection = selection
        }
        adapter.notifyDataSetChanged()
    } else {
        throw IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.")
    }
}
