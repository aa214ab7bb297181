package cn.beldarix.baseframe.base

import cn.beldarix.baseframe.util.showToast
import rx.Subscriber

/**
 * Hands a successful answer to next; a failed one (network or code) shows the page's retry view.
 */
abstract class HttpObserver<T>(private val context: BaseActivity, private val view: BaseView?) : Subscriber<BaseResponse<T>>() {

    abstract fun next(t: BaseResponse<T>)

    open fun error(errorInfo: String?) {
        view?.showError()
        context.showToast(errorInfo ?: "")
    }

    override fun onNext(t: BaseResponse<T>) {
        if (t.code == BaseResponse.SUCCESS) next(t) else error(t.msg)
    }

    override fun onError(e: Throwable) {
        error("网络连接失败")
    }

    override fun onCompleted() {
    }
}
