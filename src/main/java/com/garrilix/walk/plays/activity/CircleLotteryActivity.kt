package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The wheel lottery, opened by InnerSplashActivityNew; a plain screen, its game is not in this tree. */
class CircleLotteryActivity : AppCompatActivity()
