package com.jw.fintech

import dagger.hilt.android.internal.managers.ApplicationComponentManager

import components.ComponentHolder

import android.app.Application

import core.StateHolder

class MyApp : Application(), ComponentHolder {
    private var initialized = false
    /**
     * The component is built when the Application object is constructed, before onCreate runs.
     */
    private val component = ApplicationComponentManager { AppComponent(this) }

    fun initialize() {
        // The flag keeps the component lookup to one run, even if initialize is called more than
        // once.
        if (!initialized) {
            initialized = true
            component.generatedComponent() as AppComponent
        }
        // super.onCreate runs on every initialize call, even when the guard skips the lookup.
        super.onCreate()
    }

    override fun onCreate() {
        initialize()

        StateHolder.log(this)
    }

    override fun component(): Any {
        return component.generatedComponent()
    }
}
