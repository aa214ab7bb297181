/*
 * Builds one Retrofit ApiService for the whole app and gives it out through create. Every request
 * passes through an interceptor that adds the current login token as a header, and Gson reads JSON
 * nulls in string fields as "". Calls are subscribed on the io scheduler, so callers only need
 * observeOn to get answers on the main thread.
 */
package cn.beldarix.baseframe.base

import cn.beldarix.baseframe.util.getToken
import cn.beldarix.baseframe.util.sharedPreferences
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit

/**
 * The backend client. Its address is the setting "backend.url" (a system property), by default
 * the backend on this machine.
 */
object HttpClient {
    /**
     * Read once, when HttpClient is first used, so the property must be set before then.
     */
    @JvmField
    val BASE_URL: String = System.getProperty("backend.url", "http://127.0.0.1:9091/xy/")

    /**
     * The token is read from SharedPreferences on each call, so login and logout take effect
     * without rebuilding the client.
     */
    fun getTokenValue(): String = getToken(sharedPreferences(App.instance))

    /** Built once: every request goes through the same client. */
    private val service: ApiService by lazy {
        // Fields declared as String receive "" instead of null when the backend sends null.
        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpClient.Builder()
                        .addInterceptor { chain ->
                            chain.proceed(chain.request().newBuilder().addHeader("token_xy", getTokenValue()).build())
                        }
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService::class.java)
    }

    @JvmStatic
    fun create(): ApiService = service
}
