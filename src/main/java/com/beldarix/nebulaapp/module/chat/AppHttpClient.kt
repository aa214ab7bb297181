/*
 * Builds the Retrofit implementation of `API` that the chat module uses for its HTTP calls. Each
 * request gets a `token_xy` header from `HttpClient.getTokenValue()` and is then logged with its
 * body, but the token header line is left out of the log. Responses are parsed by a Gson instance
 * that has `NullStringToEmptyAdapterFactory` registered. Calls run on RxJava's io scheduler.
 */
package com.beldarix.nebulaapp.module.chat

import cn.beldarix.baseframe.base.HttpClient
import cn.beldarix.baseframe.base.NullStringToEmptyAdapterFactory
import cn.beldarix.baseframe.util.LogUtil
import cn.beldarix.baseframe.util.StringUtil
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

/**
 * 网络请求客户端
 */
object AppHttpClient {

    /**
     * Each call makes a new Gson, OkHttpClient and Retrofit, so no client or connection pool is
     * shared between callers.
     */
    private fun  get(): API {
        val gson = GsonBuilder()
                .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                .create()
        // Connect and read timeouts are both 15 seconds, and calls are subscribed on
        // `Schedulers.io()`.
        return Retrofit
                .Builder()
                .baseUrl(HttpClient.BASE_URL)
                .client(OkHttpClient.Builder()
                        .addInterceptor(object : Interceptor {
                            // The token interceptor is added before the logging one, so the logger
                            // sees the request with the header already on it.
                            override fun intercept(chain: Interceptor.Chain): Response {
                                val request = chain.request()
                                val builder = request.newBuilder()
                                        .addHeader("token_xy", HttpClient.getTokenValue())
                                return chain.proceed(builder.build())
                            }
                        })
                        .addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                            override fun log(message: String?) {
                                // 不输出请求头中的 token
                                if (message != null && message.startsWith("token_xy:")) {
                                    // Only a line starting exactly with `token_xy:` is dropped, so
                                    // every other header and body line is still logged.
                                    return
                                }
                                // Each log line is passed through `StringUtil.decode` before
                                // `LogUtil.show`, under the tag 请求日志.
                                LogUtil.show(StringUtil.decode(message), "请求日志")
                            }
                        }).setLevel(HttpLoggingInterceptor.Level.BODY))//请求日志
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))

                .build()
                .create(API::class.java)
    }

    /**
     * Goes through `get()`, so each caller gets a freshly built client.
     */
    fun create(): API {
        return get()
    }

}
