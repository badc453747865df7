package com.pritador.project.os;

/**
 * The stored user's star line bids with status "Lose".
 */
public class FragmentStarLineLose extends FragmentStarLineWin {

    @Override
    String getStatus() {
        return "Lose";
    }
}
