/*
 * Gson model pairing a game with its bhav string. @Expose only matters for a Gson built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.pritador.project.os.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BhavResponse{

	@SerializedName("game")
	@Expose
	private String game;

	@SerializedName("bhav")
	@Expose
	private String bhav;

	public void setGame(String game){
		this.game = game;
	}

	public String getGame(){
		return game;
	}

	public void setBhav(String bhav){
		this.bhav = bhav;
	}

	public String getBhav(){
		return bhav;
	}

	/**
	 * Meant for logging; null fields print as 'null' inside the quotes.
	 */
	@Override
 	public String toString(){
		return 
			"BhavResponse{" + 
			"game = '" + game + '\'' + 
			",bhav = '" + bhav + '\'' + 
			"}";
		}
}
