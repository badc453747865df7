/*
 * Gson wrapper that reads the JSON object under key data into a DataF; getDataF returns null when
 * that key is absent.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Game{

	@SerializedName("data")
	@Expose
	private DataF dataF;

	public DataF getDataF() {
		return dataF;
	}

	public void setDataF(DataF dataF) {
		this.dataF = dataF;
	}
}
