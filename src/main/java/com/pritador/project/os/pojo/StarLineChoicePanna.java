/*
 * Holds one star-line panna choice and its stake. equals and hashCode use panna alone, so entries
 * with the same panna count as duplicates whatever the money.
 */
package com.pritador.project.os.pojo;

import java.util.Objects;

public class StarLineChoicePanna
{
	private String panna, money;
	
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

	@Override
	public boolean equals(Object o) {
		return panna.equals(((StarLineChoicePanna)o).panna);
	}
	@Override
	public int hashCode() {
		return Objects.hash(panna);
	}
}
