/*
 * Subclassing TypeToken lets Gson read the UpgradeInfoBean type at runtime.
 */
package com.beldarix.nebulaapp

import cn.beldarix.baseframe.basebean.UpgradeInfoBean

import com.google.gson.reflect.TypeToken

internal class UpgradeInfoTypeToken : TypeToken<UpgradeInfoBean>()
