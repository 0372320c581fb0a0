package com.jw.fintech

import K1.f_2

import M1.b_2

import android.app.Application

import g0.q_2

import i2.D_2

import z1.k_2

class MyApp : Application(), b_2 {
    private var initialized = false
    /**
     * The component is built when the Application object is constructed, before onCreate runs.
     */
    private val component = f_2(q_2(20, this))

    fun initialize() {
        // The flag keeps the component lookup to one run, even if initialize is called more than
        // once.
        if (!initialized) {
            initialized = true
            component.c() as k_2
        }
        // super.onCreate runs on every initialize call, even when the guard skips the lookup.
        super.onCreate()
    }

    override fun onCreate() {
        initialize()

        D_2.e(this)
    }

    override fun c(): Any {
        return component.c()
    }
}
