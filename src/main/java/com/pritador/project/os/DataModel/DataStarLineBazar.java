/*
 * Plain mutable holder pairing an id string with a bazar string, both set in the constructor and
 * readable or replaceable through getters and setters.
 */
package com.pritador.project.os.DataModel;

public class DataStarLineBazar {
    String id;
    String bazar;

    public DataStarLineBazar(String id, String bazar) {
        this.id = id;
        this.bazar = bazar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBazar() {
        return bazar;
    }

    public void setBazar(String bazar) {
        this.bazar = bazar;
    }
}
