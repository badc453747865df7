/*
 * Plain holder of a patti and an akda string, with setters, getters and a toString that prints
 * both. It has only the default constructor.
 */
package com.pritador.project.os.pojo;

public class JodiResponse{
	private String patti;
	private String akda;

	public void setPatti(String patti){
		this.patti = patti;
	}

	public String getPatti(){
		return patti;
	}

	public void setAkda(String akda){
		this.akda = akda;
	}

	public String getAkda(){
		return akda;
	}

	@Override
 	public String toString(){
		return 
			"JodiResponse{" + 
			"patti = '" + patti + '\'' + 
			",akda = '" + akda + '\'' + 
			"}";
		}
}
