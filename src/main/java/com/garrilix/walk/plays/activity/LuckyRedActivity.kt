package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The lucky red-packet game, opened by InnerSplashActivityNew; a plain screen. */
class LuckyRedActivity : AppCompatActivity()
