/*
 * Mutable pair of a sangam string and an integer point count; the no-argument constructor leaves
 * them null and 0 until the setters are called.
 */
package com.pritador.project.os.model;

public class FullSangam {

    String sangam;
    int points;

    public FullSangam(String sangam, int points) {
        this.sangam = sangam;
        this.points = points;
    }

    public FullSangam() {
    }

    public String getSangam() {
        return sangam;
    }

    public void setSangam(String sangam) {
        this.sangam = sangam;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
