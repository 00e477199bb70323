/*
 * Replacement for top.srsea.lever's Kotlin helpers: preference delegates, fire-and-forget
 * subscriptions, dp to px.
 */
@file:JvmName("LeverKt")

package top.srsea.lever

import io.reactivex.disposables.Disposable
import top.srsea.lever.pref.Preference
import kotlin.math.roundToInt
import kotlin.reflect.KProperty

operator fun <T> Preference<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()

operator fun <T> Preference<T>.setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)

/** Marks a subscription that runs to its end on its own; nothing keeps or disposes it. */
@Suppress("UNUSED_PARAMETER")
fun ignoreDisposable(disposable: Disposable) {
}

val Int.dp: Int
    get() = (this * Lever.getContext().resources.displayMetrics.density).roundToInt()
