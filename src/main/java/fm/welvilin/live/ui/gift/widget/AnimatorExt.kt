/*
 * Extension helpers that configure, listen to, combine and start Android animators, plus random
 * values drawn from one lazily created Random. Each helper returns an animator, either the
 * receiver or a new AnimatorSet wrapping it, so calls can be chained. Because play starts the
 * animation, it belongs at the end of a chain, after configuring and combining.
 */
@file:JvmMultifileClass
@file:JvmName("AnimatorExtKt")
package fm.welvilin.live.ui.gift.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import java.util.Random
import gift.display.PauseResumeListener

/**
 * Created on the first read of randomDouble or randomInt, and shared by both.
 */
private val randomNumberGenerator by lazy { Random() }

val randomDouble: Double
    get() = randomNumberGenerator.nextDouble()

/**
 * The result runs from 0 to Int.MAX_VALUE - 1, so it is never negative.
 */
val randomInt: Int
    get() = randomNumberGenerator.nextInt(Int.MAX_VALUE)

inline fun Animator.listener(listener: Animator.AnimatorListener) =
    apply { addListener(listener) }

/**
 * An AnimatorSet is not a ValueAnimator, so for a set the listener is silently dropped.
 */
inline fun Animator.updateListener(listener: ValueAnimator.AnimatorUpdateListener) =
    apply { if (this is ValueAnimator) addUpdateListener(listener) }

/**
 * A null argument leaves that property unchanged, and the repeat settings are ignored unless the
 * animator is a ValueAnimator.
 */
fun Animator.config(
    duration: Long? = null,
    delay: Long? = null,
    repeatCount: Int? = null,
    repeatMode: Int? = null,
    interpolator: TimeInterpolator? = null
) = apply {
    duration?.let { this.duration = it }
    delay?.let { this.startDelay = it }

    if (this is ValueAnimator) {
        repeatCount?.let { this.repeatCount = it }
        repeatMode?.let { this.repeatMode = it }
    }

    interpolator?.let { this.interpolator = it }
}

fun Animator.play(lifecycle: IVisualLifecycle?) = apply {
    lifecycle?.let { callback ->
        callback.onPrepared()
        this.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // Android also calls onAnimationEnd after a cancel, so onCanceled is followed by
            // onHide.
            override fun onAnimationCancel(animator: Animator) {callback.onCanceled()}
            override fun onAnimationStart(animator: Animator) {callback.onShow()}
            override fun onAnimationEnd(animator: Animator) {callback.onHide()}
        })
        // Pause is forwarded to onEnter, resume to onExit
        this.addPauseListener(PauseResumeListener({ callback.onEnter() }, { callback.onExit() }))
        // The listeners are attached before start so that the start callback is not missed.
        start()
    } ?: start()
}

inline fun Animator.updateListener(crossinline callback: (ValueAnimator) -> Unit) =
    apply {
        if (this is ValueAnimator) addUpdateListener {
            callback(it)
        }
    }

@Suppress("NOTHING_TO_INLINE")
inline fun Animator.together(items: List<Animator>) =
    when (this) {
        is AnimatorSet -> this.apply { playTogether(items) }
        else -> AnimatorSet().apply { playTogether(mutableListOf(this@together).apply { addAll(items) }) }
    }

/**
 * For a plain receiver, a.sequentially(b, c) runs a, then b, then c. An AnimatorSet receiver
 * instead takes b then c as its own sequence.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Animator.sequentially(vararg items: Animator) =
    when (this) {
        is AnimatorSet -> this.apply { playSequentially(items.toList()) }
        else -> AnimatorSet().apply { playSequentially(mutableListOf(this@sequentially).apply { addAll(items) }) }
    }

@Suppress("NOTHING_TO_INLINE")
inline fun Animator.together(vararg items: Animator) =
    when (this) {
        is AnimatorSet -> this.apply { playTogether(items.toList()) }
        else -> AnimatorSet().apply { playTogether(mutableListOf(this@together).apply { addAll(items) }) }
    }
