package com.torvafen.honoration.bean

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One tab of the bottom bar: its title and the icons shown when it is selected or not.
 */
class TabEntity(val title: String, val selectedIcon: Int, val unselectedIcon: Int) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unselectedIcon
}
