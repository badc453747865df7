package com.pritador.project.os;

/**
 * The stored user's star line bids still "pending" (the "My Bid" tab).
 */
public class FragmentStarLinePending extends FragmentStarLineWin {

    @Override
    String getStatus() {
        return "pending";
    }
}
