package com.vallario.base.imp

import android.view.View

/**
 * 全局loading
 */
interface BaseLoadingModel {

    //loading布局
    val layoutResId: Int

    //更新loading视图
    fun updateUIData(rootView: View?, msg: String)

    //是否可以取消
    val isCancelableDismiss: Boolean

    //是否可以通过触摸外部取消
    val isTouchOutsideDismiss: Boolean
}
