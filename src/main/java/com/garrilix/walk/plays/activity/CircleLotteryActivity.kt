package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The wheel lottery, opened by InnerSplashActivityNew; a plain screen. */
class CircleLotteryActivity : AppCompatActivity()
