/*
 * Gson model of a game name and its money amount, both strings, bound to the JSON keys game and
 * money; Game wraps it under the key data.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataF{

	@SerializedName("game")
	@Expose
	private String game;

	@SerializedName("money")
	@Expose
	private String money;

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
