/*
 * Builds one Retrofit instance at construction and hands out service proxies from it. Every
 * request goes through a NetInterceptor that has a GlobalInterceptor listener attached. TLS uses a
 * context initialised with no key or trust managers, so the platform defaults apply, and the
 * default X509 trust manager is passed with its socket factory. Responses are parsed with the
 * supplied Gson, and service methods may return RxJava2 types.
 */
package com.syvovo.uauslese.baselib.net

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Builds the Retrofit client for a base url and creates its services
 */
class RepositoryManager constructor(baseUrl: String, gson: Gson) {
    // The setter ignores the value; the interceptor is fixed at construction
    var interceptors: NetInterceptor
        get() = netInterceptor
        set(value) {}

    private val netInterceptor: NetInterceptor = NetInterceptor()

    private val retrofit: Retrofit

    init {

        // The listener is registered before the client is built, so it already applies to the
        // first request.
        netInterceptor.addNetListener(GlobalInterceptor())
        val sslContext = SSLContext.getInstance("TLS")

        sslContext.init(null, null, null)

        val sslSocketFactory = sslContext.socketFactory

        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        // first throws NoSuchElementException if the default factory yields no X509TrustManager,
        // which aborts construction.
        val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager

        retrofit = Retrofit.Builder()
                .client(OkHttpClient.Builder()
                        .addInterceptor(netInterceptor)
                        .sslSocketFactory(sslSocketFactory, trustManager).build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)) //使用自定义的Gson

                .build()
    }

    /**
     * Each call creates a new proxy, but all proxies share this manager's client, interceptor and
     * base url.
     */
    fun <P> getService(cl: Class<P>): P {
        return retrofit.create(cl)
    }
}
