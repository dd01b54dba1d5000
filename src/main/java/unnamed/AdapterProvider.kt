/*
 * Factory interface that builds an AdapterModule from any BaseQuickAdapter.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 根据 BaseQuickAdapter 创建模块的接口
 */
interface AdapterProvider {
    fun create(adapter: BaseQuickAdapter<*, *>): AdapterModule
}
