package com.pritador.project.os.pojo;

/**
 * Element type of DashBoard's unused list field; nothing reads or fills it.
 */
public class BazarList {
}
