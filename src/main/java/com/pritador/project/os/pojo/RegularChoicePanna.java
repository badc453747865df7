/*
 * Holds one chosen panna with its stake and game type, all as strings. Equality and hashing use
 * panna and gameType only, so the same panna in the same game counts as one entry whatever the
 * money.
 */
package com.pritador.project.os.pojo;

import java.util.Objects;

public class RegularChoicePanna
{
	private String panna, money,gameType;
	
	public String getPanna() {
		return panna;
	}
	public void setPanna(String panna) {
		this.panna = panna;
	}

	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}

	public String getGameType() {
		return gameType;
	}
	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	@Override
	public boolean equals(Object o)
	{
		RegularChoicePanna modelCheckBox = (RegularChoicePanna) o;
			return panna.equals(modelCheckBox.panna)&&Objects.equals(gameType, modelCheckBox.gameType);
	}

	@Override
	public int hashCode() {
		return Objects.hash(panna, gameType);
	}

}
