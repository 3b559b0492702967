package com.fenrifen.hurriyetegazete.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.EGApp
import com.fenrifen.hurriyetegazete.common.helpers.AppHelpers
import com.fenrifen.hurriyetegazete.db.AppDb
import com.fenrifen.hurriyetegazete.db.EGazDao
import com.fenrifen.hurriyetegazete.network.LiveDataCallAdapterFactory
import com.fenrifen.hurriyetegazete.retrofit.ApiService

import dagger.Module
import dagger.Provides

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import javax.inject.Singleton

@Module(includes = [ViewModelModule::class])
class AppModule {

    @Singleton
    @Provides
    fun provideDb(app: Application): AppDb {
        return Room.databaseBuilder(app, AppDb::class.java, "egazete.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Singleton
    @Provides
    fun provideDao(db: AppDb): EGazDao {
        return db.egazDao()
    }

    @Singleton
    @Provides
    fun providePreferences(app: Application): SharedPreferences {
        return app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    }

    @Singleton
    @Provides
    fun provideAppHelpers(app: Application): AppHelpers {
        return AppHelpers(app as EGApp)
    }

    /**
     * Every request, the relative ones and ApiService's absolute URLs alike, goes to the scheme,
     * host and port of the api_base_url setting, keeping its own path and query.
     */
    @Singleton
    @Provides
    fun provideApiService(): ApiService {
        val baseUrl = HttpUrl.get(EGApp.getAppContext().getString(R.string.api_base_url))
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val url = chain.request().url().newBuilder()
                    .scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(ApiService::class.java)
    }
}
