package com.garrilix.walk.home.activity

import androidx.appcompat.app.AppCompatActivity

/** The cash-out screen, opened by InnerSplashActivityNew (position 10); a plain screen for now. */
class AtmWithDrawActivity : AppCompatActivity()
