package com.beldarix.nebulaapp.base

import cn.beldarix.baseframe.base.BaseActivity

/**
 * Base of the app's own screens.
 */
abstract class AppBaseActivity : BaseActivity()
