/*
 * Runs an OkHttp request by hand through RealCall internals: marks the call executed, starts
 * timeout and event tracking, registers it with the dispatcher while the interceptor chain builds
 * the response, then logs a 2xx body or closes the response.
 */
package app.net.request.coroutine

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import okhttp3.internal.platform.Platform

suspend fun getRequest(client: OkHttpClient, request: Request) {
    val call = RealCall(client, request, false)

    // Kick off the HTTP workflow.
    check(call.executed.compareAndSet(false, true)) { "Already Executed" }

    call.timeout.enter()
    call.callStackTrace = Platform.get().getStackTraceForCloseable("response.body().close()")
    call.eventListener.callStart(call)
    val response = try {
        call.client.dispatcher.executed(call)
        call.getResponseWithInterceptorChain()
    } finally {
        // Runs even if the chain throws, so the dispatcher always stops tracking this call.
        call.client.dispatcher.finished(call)
    }
    if (response.code in 200..299) {
        val bodyText = response.body!!.string()
        Log.d("Ou", "initData: $bodyText")
    } else {
        response.close()
    }
}
