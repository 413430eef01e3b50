/*
 * Counts down as a Flow: counting and delays run on Dispatchers.Default, while onTick and onFinish
 * run on Main.
 */
package com.evbedex.base.utils.ktx

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * A negative total emits nothing, so onFinish runs at once.
 */
@Keep
fun countDownCoroutines(
    total: Int,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit,
    scope: CoroutineScope,
    interval: Long
): Job {
    return flow {
        // The range includes both ends, so total 3 ticks 3, 2, 1, 0, which is four calls.
        for (it in total downTo 0) {
            emit(it)
            // The delay also follows 0, so onFinish fires one interval after the last tick.
            delay(interval)
        }
    }.flowOn(Dispatchers.Default)
        //onCompletion就是finish 表示整个Flow执行完毕
        .onCompletion { onFinish() }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}
