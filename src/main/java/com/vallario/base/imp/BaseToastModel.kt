/*
 * Contract for showing a toast message with a given Context.
 */
package com.vallario.base.imp

import android.content.Context

/**
 * 全局Toast
 */
interface BaseToastModel {
    fun toast(context: Context, msg: String)
}
