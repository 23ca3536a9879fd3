/*
 * Holds the optional toast, loading and page-status models in one global config. init stores it
 * and immediately lets the page-status model register its statuses.
 */
package com.vallario.base

import com.vallario.base.imp.BaseLoadingModel
import com.vallario.base.imp.BasePageStatusModel
import com.vallario.base.imp.BaseToastModel

/**
 * 全局配置
 */
class BaseConfig(
    val toastModelImp: BaseToastModel? = null,
    val loadingModelImp: BaseLoadingModel? = null,
    val pageStatusModelImp: BasePageStatusModel? = null
)

/**
 * 库的初始化入口
 */
object BaseLibrary {

    //全局配置
    var config: BaseConfig? = null
        private set

    //初始化
    fun init(config: BaseConfig) {
        this.config = config
        config.pageStatusModelImp?.initPageStatus()
    }
}
