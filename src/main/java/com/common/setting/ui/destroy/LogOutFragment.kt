package com.common.setting.ui.destroy

import androidx.fragment.app.Fragment

/**
 * Placeholder until the settings module (issue 6) comes back: the account-deletion page that the
 * tool web page's "jumpToDestroyAccount" opens. ToolLogOutFragment is that page in full; issue 6
 * points ToolWebActivity at it and deletes this file.
 */
class LogOutFragment : Fragment()
