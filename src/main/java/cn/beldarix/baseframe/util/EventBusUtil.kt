/*
 * Wraps the default EventBus so any object can be passed in. EventBus throws for a class with no
 * @Subscribe methods and for a second registration, so both are checked first.
 */
package cn.beldarix.baseframe.util

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registers with EventBus only the classes that have @Subscribe methods.
 */
object EventBusUtil {
    @JvmStatic
    fun register(subscriber: Any) {
        // Class.getMethods lists public methods, inherited ones included.
        val hasSubscribe = subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
        if (hasSubscribe && !EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
