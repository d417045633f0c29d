/*
 * Builds an OkHttpClient that adds the app key and SDK version headers to every request, then
 * passes the request to a Chucker interceptor.
 */
package droom.daro.mediation.client

import android.app.Application
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.OkHttpClient

/**
 * Factory for creating Daro HTTP client
 */
internal class DaroHttpClientFactory(
    private val context: Application,
    private val appKey: String,
    private val sdkVersion: String
) {
    
    fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // header() replaces any value already set under the same name, and the method and
                // body are copied unchanged. This interceptor is added before Chucker, so Chucker
                // sees these headers.
                val newRequest = request.newBuilder()
                    .header("Daro-App-Key", appKey)
                    .header("Sdk-Version", sdkVersion)
                    .method(request.method, request.body)
                    .build()
                chain.proceed(newRequest)
            }
            .addInterceptor(ChuckerInterceptor(context))
            .build()
    }
}
