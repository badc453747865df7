package com.pritador.project.os.pojo;

import java.util.ArrayList;

/**
 * The dashboard's bazar rows, as DashBoard gathers them from the list response.
 */
public class BazarResponse {

    private ArrayList<DataItem> data;

    public void setData(ArrayList<DataItem> data) {
        this.data = data;
    }
}
