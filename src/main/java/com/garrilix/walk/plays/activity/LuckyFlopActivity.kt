package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The flip-card game, opened by InnerSplashActivityNew; a plain screen, its game is not in this tree. */
class LuckyFlopActivity : AppCompatActivity()
