package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The flip-card game, opened by InnerSplashActivityNew; a plain screen. */
class LuckyFlopActivity : AppCompatActivity()
