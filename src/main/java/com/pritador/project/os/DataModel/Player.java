/*
 * Bare data holder with three public string fields and no behaviour.
 */
package com.pritador.project.os.DataModel;

public class Player {

    public String position,age,name;

}
