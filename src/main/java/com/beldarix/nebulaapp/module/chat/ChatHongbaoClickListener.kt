/*
 * Handles a tap on a hongbao chat item by opening GetHongbaoTipDialogFragment with the message's
 * sender, money, status and extra seconds.
 */
package com.beldarix.nebulaapp.module.chat

import android.support.v7.widget.RecyclerView
import android.view.View

 /**
  * 点击红包,领取红包
  */
class ChatHongbaoClickListener
constructor(private val outer:ChatRecyclerInitListener,private val messageBean: MessageBean,private val position: Int,private val holder:RecyclerView.ViewHolder):View.OnClickListener
{
	override fun onClick(it: View?)
	{
		// Taps inside the activity's fast-click window are dropped, so repeated taps do not stack
		// dialogs.
		if(outer.activity.isFastClick())
		{
			return
		}
		val fragment=GetHongbaoTipDialogFragment
				.newInstance(messageBean.fromId,messageBean.money.toString(),messageBean.moneyStatus,messageBean.moneyExtraSeconds)
		// The dismiss listener is attached before show so it is in place whenever the dialog
		// closes.
		fragment.setMOnDismissListener(ChatHongbaoDismissListener(outer,messageBean))
		fragment.show(outer.activity.supportFragmentManager,GetHongbaoTipDialogFragment::class.java.name)
	}
	
}
