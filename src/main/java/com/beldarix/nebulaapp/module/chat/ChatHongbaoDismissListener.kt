package com.beldarix.nebulaapp.module.chat

import cn.beldarix.baseframe.base.BaseDialogFragment

/**
 * Told how the red packet dialog closed; the dialog itself claims the packet.
 */
class ChatHongbaoDismissListener : BaseDialogFragment.OnDismissListener
