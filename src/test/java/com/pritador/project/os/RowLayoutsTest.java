package com.pritador.project.os;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.project.os.cont.Constants;
import com.pritador.project.os.pojo.BitTrasaction;
import com.pritador.project.os.pojo.FundRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** Row layouts inflate with the views their adapters bind, and the rows read as the adapters set them. */
@RunWith(RobolectricTestRunner.class)
public class RowLayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private <H extends RecyclerView.ViewHolder> H bind(RecyclerView.Adapter<H> adapter) {
        H holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void betRowShowsTodaysBidWithItsTimeAndMoney() {
        BitTrasaction bet = new BitTrasaction();
        bet.setBazarName("KALYAN");
        bet.setGame("5");
        bet.setMoney("150");
        bet.setTime(Constants.getDates() + " 10:15");
        bet.setStatus("pending");
        RecyclerView.ViewHolder row = bind(new TransactionAdapter(context, new ArrayList<>(Collections.singletonList(bet))));
        assertEquals("KALYAN", text(row, R.id.bazar_name_tv_trasaction));
        assertEquals("Today's Bid", text(row, R.id.pop_uptexts));
        assertEquals("10:15", text(row, R.id.time_tv_transaction));
        assertEquals("150.00", text(row, R.id.money_tv_transaction));
    }

    @Test
    public void fundRequestRowTellsDepositsFromWithdrawals() {
        int[] colours = new int[2];
        String[] types = {"Deposit", "withdraw"};
        for (int i = 0; i < 2; i++) {
            FundRequest request = new FundRequest();
            request.setAmount("500");
            request.setType(types[i]);
            request.setTime("17-12-2026 09:30");
            RecyclerView.ViewHolder row = bind(new FundRequestAdapter(context, new ArrayList<>(Collections.singletonList(request))));
            assertEquals("09:30", text(row, R.id.dtime_tv_found_tv));
            colours[i] = ((TextView) row.itemView.findViewById(R.id.type_fund_request)).getCurrentTextColor();
        }
        assertEquals(Color.parseColor("#25AA31"), colours[0]);
        assertEquals(Color.parseColor("#e52d2b"), colours[1]);
    }
}
