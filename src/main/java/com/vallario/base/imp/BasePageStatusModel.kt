/*
 * Keeps a map from status id to page status, filled through addPageStatus; subclasses supply
 * initPageStatus and the fade duration the container reads.
 */
package com.vallario.base.imp

import com.vallario.base.status.BasePageStatus

/**
 * 全局页面状态
 */
abstract class BasePageStatusModel {
    internal val pageStatusData = HashMap<Int, BasePageStatus>()

    //添加页面状态数据
    fun addPageStatus(status: Int, pageStatus: BasePageStatus) {
        pageStatusData[status] = pageStatus
    }

    //初始化页面状态
    abstract fun initPageStatus()

    //切换动画时间
    abstract val animationDuration: Long
}
