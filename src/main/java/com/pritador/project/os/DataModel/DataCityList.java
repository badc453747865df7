package com.pritador.project.os.DataModel;

/**
 * One city of the sign-up city list.
 */
public class DataCityList {

    private String city;

    public DataCityList(String city) {
        this.city = city;
    }
}
