package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The lucky red-packet game, opened by InnerSplashActivityNew; a plain screen, its game is not in this tree. */
class LuckyRedActivity : AppCompatActivity()
