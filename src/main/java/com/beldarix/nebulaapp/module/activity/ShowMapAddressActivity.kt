package com.beldarix.nebulaapp.module.activity

import android.content.Context
import cn.beldarix.baseframe.basebean.SearchAddressEvent

/**
 * A place of a chat message: its name, address and coordinates (millionths of a degree).
 */
class ShowMapAddressActivity : TitleActivity() {
    companion object {
        fun newInstance(context: Context, latitude: Int, longitude: Int, addressEvent: SearchAddressEvent) =
                start(context, ShowMapAddressActivity::class.java, addressEvent.addressName ?: "位置",
                        "content" to "${addressEvent.address}\n${latitude / 1e6}, ${longitude / 1e6}")
    }
}
