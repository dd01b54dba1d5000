package com.weldeza.home.health.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** View model of the tool main screen. */
class MainViewModel : BaseViewModel()
