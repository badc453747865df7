package com.pritador.project.os.DataModel;

/**
 * One king bazar bet of the reports; it holds the same fields as a star line bet.
 */
public class DataKingHistory extends DataStarLineHistory {

    public DataKingHistory(String bazar, String game, String winning_amount, String money, String time, String result_date, String game_name, String status, String commission) {
        super(bazar, game, winning_amount, money, time, result_date, game_name, status, commission);
    }
}
