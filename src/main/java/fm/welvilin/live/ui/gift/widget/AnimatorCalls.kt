@file:JvmMultifileClass
@file:JvmName("AnimatorExtKt")
package fm.welvilin.live.ui.gift.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import gift.display.AnimationCallback

// The other forms in which the gift stages (and their Java helpers) call the AnimatorExt helpers:
// the static forms with the animator first, the with* names, and a show set played with a stage's
// callbacks.

@JvmName("nextRandomDouble")
fun getRandomDouble(): Double = randomDouble

@JvmName("nextRandomInt")
fun getRandomInt(): Int = randomInt

/** A value in [0, 1). */
fun random(): Double = randomDouble

/** A value from 0 to Int.MAX_VALUE - 1, never negative. */
fun randomLong(): Long = randomInt.toLong()

fun config(animator: Animator, duration: Long) = animator.config(duration)

fun Animator.config(duration: Long, startDelay: Long) = config(duration, delay = startDelay)

@JvmName("updateListenerOf")
fun updateListener(animator: Animator, callback: (ValueAnimator) -> Unit) = animator.updateListener(callback)

@JvmName("listenerOf")
fun listener(animator: Animator, l: Animator.AnimatorListener) = animator.listener(l)

/**
 * Plays a stage's show set: the callbacks hear it prepared, shown, hidden and canceled (see [play]);
 * the set starts at once.
 */
fun Animator.listener(callback: AnimationCallback) = play(CallbackLifecycle(callback))

fun Animator.withListener(l: Animator.AnimatorListener) = listener(l)

fun Animator.withListener(callback: AnimationCallback) = listener(callback)

fun Animator.withSet(vararg items: Animator): AnimatorSet = together(*items)

fun Animator.withSequential(vararg items: Animator): AnimatorSet = sequentially(*items)

/** A stage's callbacks as the lifecycle that [play] drives. */
private class CallbackLifecycle(callback: AnimationCallback) : IVisualLifecycle, AnimationCallback by callback
