/*
 * A plain mutable holder for six string values describing a banner entry: banner, id, parent,
 * provider, metadata and game. Each has a getter and setter pair with no checks or conversion.
 */
package com.pritador.project.os.pojo;

public class BannerModel {
    /**
     * Every field starts as null and stays null until its setter is called, so callers reading the
     * getters must allow for null.
     */
    private String banner;
    private String id;
    private String parent;
    private String provider;
    private String metadata;
    private String game;

    public String getId() {
        return id;
    }

    public String getParent() {
        return parent;
    }

    public String getProvider() {
        return provider;
    }

    public String getBanner() {
        return banner;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getGame() {
        return game;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

}
