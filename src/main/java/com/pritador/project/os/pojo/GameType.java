/*
 * Holds two game-type strings in capitalised fields, GameType1 and GameType2. Each setter assigns
 * its field directly, because the parameter name differs only by case.
 */
package com.pritador.project.os.pojo;

public class GameType {

    private String GameType1;

    public String getGameType1() {
        return GameType1;
    }

    public void setGameType1(String gameType1) {
        GameType1 = gameType1;
    }

    public String getGameType2() {
        return GameType2;
    }

    public void setGameType2(String gameType2) {
        GameType2 = gameType2;
    }

    private String GameType2;
}
