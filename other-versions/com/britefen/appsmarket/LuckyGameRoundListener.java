/*
 * Wheel round listener that holds the LuckyGame activity passed to it; LuckyGame registers one on
 * its wheel in onCreate.
 */
package com.britefen.appsmarket;

import com.britefen.appsmarket.luckyGame.LuckyWheelView;

public final class LuckyGameRoundListener implements LuckyWheelView.RoundSelectedListener {


    public final LuckyGame luckyGame;


    public LuckyGameRoundListener(LuckyGame program) {
        this.luckyGame = program;
    }
}
