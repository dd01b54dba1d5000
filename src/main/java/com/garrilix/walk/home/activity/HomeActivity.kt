package com.garrilix.walk.home.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The earn side's home, opened after login and by InnerSplashActivityNew (position 13). A plain
 * screen for now: the step home screen (HomeStepPresenter, issue 9) fills it.
 */
class HomeActivity : AppCompatActivity()
