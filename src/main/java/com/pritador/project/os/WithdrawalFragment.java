package com.pritador.project.os;

import com.pritador.project.os.ui.CancelWithdrawFragment;

/**
 * The Withdrawal tab of ActivityDepositWithdrawal: the user's withdrawals, each with a way to
 * cancel it, as CancelWithdrawFragment shows them.
 */
public class WithdrawalFragment extends CancelWithdrawFragment {

    public static WithdrawalFragment newInstance() {
        return new WithdrawalFragment();
    }
}
