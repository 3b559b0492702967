/*
 * Root Dagger component that joins the injection modules into one singleton graph; the builder
 * must get the Application before build(), and inject then fills EGApp's injected fields.
 */
package com.fenrifen.hurriyetegazete.di

import android.app.Application

import com.fenrifen.hurriyetegazete.base.EGApp

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Singleton
@Component (modules = [AndroidInjectionModule::class, AppModule::class, ActivityModule::class,
    FragmentModule::class,
    BroadcastReceiverModule::class])
interface AppComponent {
    @Component.Builder
    interface Builder{

        fun build():AppComponent

        @BindsInstance
        fun application(application: Application):Builder
    }
    fun inject(app:EGApp)
}
