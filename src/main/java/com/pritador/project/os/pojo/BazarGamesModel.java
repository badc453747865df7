/*
 * Plain holder of three strings, a bazar name, a game name and an optional value, read and written
 * through getters and setters; it carries no Gson annotations.
 */
package com.pritador.project.os.pojo;

public class BazarGamesModel {
    private String bazarName;
    private String gameName;

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    private String optional;

    public String getBazarName() {
        return bazarName;
    }

    public void setBazarName(String bazarName) {
        this.bazarName = bazarName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
