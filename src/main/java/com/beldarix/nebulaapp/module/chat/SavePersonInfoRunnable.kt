/*
 * Copies each PersonInfoBean's id, icon, nickname and VIP status into a PersonInfoLitePal record
 * and saves it keyed on userId. As a Runnable, it can be handed to another thread.
 */
package com.beldarix.nebulaapp.module.chat

import cn.beldarix.baseframe.basebean.PersonInfoBean
import cn.beldarix.baseframe.db.PersonInfoLitePal

class SavePersonInfoRunnable constructor(
        private val data:List<PersonInfoBean>
):Runnable {
    override fun run() {
        for (listBean in data){
            val liteInfo = PersonInfoLitePal()
            liteInfo.userId = listBean.userId.toString()
            liteInfo.headIcon = listBean.headIcon
            liteInfo.nickname= listBean.nickname
            liteInfo.vipStatus=listBean.vipStatus
            // Matching on userId updates an existing row for that user, so it does not add a
            // second one; the id is stored as a string, so the match uses the converted value.
            liteInfo.saveOrUpdate("userId = ?", liteInfo.userId)
        }
    }
}
