/*
 * Builds Retrofit services for several backends, taking each host from SettingsService with a
 * fixed fallback. Three OkHttp clients share one body-level logger and a Stetho network
 * interceptor, but each adds a different set of headers. The worker, waiter and raiden services
 * are rebuilt on every read so that a changed host applies. The analytics service is built once.
 */
package com.dravitro.worker.data.network

import app.network.WaiterApi
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.Gson
import com.dravitro.worker.data.network.services.AnalyticsApiService
import com.dravitro.worker.data.network.services.RaidenApiService
import com.dravitro.worker.data.network.services.WorkerApi
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiManager {
    private val converterFactory = GsonConverterFactory.create(Gson())

    private val loggingInterceptor = HttpLoggingInterceptor()
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    private val defaultClient = OkHttpClient.Builder()
        .apply {
            // Network interceptors run after all application interceptors, so Stetho sees the
            // request with the added headers.
            networkInterceptors()
                .add(StethoInterceptor())

            // As the first application interceptor, the logger is outermost, so it logs the
            // request before the headers below are attached.
            addInterceptor(loggingInterceptor)

            addInterceptor {
                it.request().newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Device", "android")
                    .addHeader("Accept-Language", "ru")
                    .apply {
                        // The token is read for each request, so saving or clearing it affects the
                        // next call without rebuilding the client.
                        getAuthorization(SettingsService)?.run { addHeader("Authorization", this) }
                    }
                    .build()
                    .let { request -> it.proceed(request) }
            }
        }
        .build()

    /**
     * This is a getter rather than a stored value, so a host edited in settings is used on the
     * next read.
     */
    val workerUrl get() = run {
        SettingsService.workerHost?: "https://api-offline.food-service.example/"
    }

    /**
     * This client adds only logging and Stetho; worker requests carry none of the default headers
     * and no Authorization.
     */
    private val workerClient = OkHttpClient.Builder()
        .apply {
            networkInterceptors()
                .add(StethoInterceptor())

            addInterceptor(loggingInterceptor)
        }
        .build()

    /**
     * Each read creates a new Retrofit instance; a caller that keeps the returned service stays on
     * the old base URL.
     */
    val digitalRestApi: WorkerApi get() = run {
        Retrofit.Builder()
            .baseUrl(workerUrl)
            .client(workerClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(WorkerApi::class.java)
    }

    val waiterUrl get() = run {
        SettingsService.waiterHost?: "https://api-offline.food-service.example/"
    }

    private val waiterClient = OkHttpClient.Builder()
        .apply {
            networkInterceptors()
                .add(StethoInterceptor())

            addInterceptor(loggingInterceptor)

            // Waiter requests send the device as X-Device-Type instead of Device, and they never
            // carry Authorization.
            addInterceptor {
                it.request().newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Language", "ru")
                    .addHeader("X-Device-Type", "android")
                    .build()
                    .let { request -> it.proceed(request) }
            }
        }
        .build()

    val waiterApi: WaiterApi get() = run {
        Retrofit.Builder()
            .baseUrl(waiterUrl)
            .client(waiterClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(WaiterApi::class.java)
    }

    val raidenUrl get() = run {
        SettingsService.raidenHost?: "https://restaurant.food-service.example/"
    }

    /**
     * It uses defaultClient, so raiden calls carry the bearer token whenever one is stored.
     */
    val raidenApi: RaidenApiService get() = run {
        Retrofit.Builder()
            .baseUrl(raidenUrl)
            .client(defaultClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(RaidenApiService::class.java)
    }

    /**
     * This runs when ApiManager is first initialized, so a later change to analyticsBaseUrl is not
     * picked up.
     */
    private val analyticsApi: AnalyticsApiService = Retrofit.Builder()
        .baseUrl(SettingsService.analyticsBaseUrl)
        .client(defaultClient)
        .addConverterFactory(converterFactory)
        .build()
        .create(AnalyticsApiService::class.java)

    fun getAnalyticsApi() = analyticsApi
}

/** The hostess session's Authorization header value, or null when no hostess is logged in. */
fun getAuthorization(settings: SettingsService): String? = settings.token?.let { "Bearer $it" }
