package app.di

import app.navigation.ActivityRouter
import app.navigation.Router
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/** The start's objects: navigation. */
val startModule = module {
    single<Router> { ActivityRouter(androidApplication()) }
}
