/*
 * Acts as Hilt's component holder: generatedComponent delegates to componentManager, which builds
 * AppComponent on its first request. onCreate goes through initialize, which forces that build
 * once and then calls Application.onCreate.
 */
package com.jw.fintech

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import dagger.hilt.internal.GeneratedComponentManager

import android.app.Application

import core.StateHolder

class MyApp : Application(), GeneratedComponentManager<Any> {
    private var initialized = false
    /**
     * Made with the Application object; it builds the component on the first generatedComponent call.
     */
    private val componentManager = ApplicationComponentManager { AppComponent(this) }

    fun initialize() {
        // A repeated call skips the build but still runs super.onCreate.
        if (!initialized) {
            initialized = true
            componentManager.generatedComponent()
        }
        super.onCreate()
    }

    override fun onCreate() {
        initialize()

        StateHolder.log(this)
    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }
}
