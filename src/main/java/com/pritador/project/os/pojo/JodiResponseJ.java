/*
 * Holds the same patti and akda pair as JodiResponse and adds a two-argument constructor that
 * fills both at once. The empty constructor leaves both fields null for the setters to fill.
 */
package com.pritador.project.os.pojo;

public class JodiResponseJ {
    private String patti;
    private String akda;

    /**
     * Needed because declaring the two-argument constructor removes Java's default one; without
     * it, new JodiResponseJ() would not compile.
     */
    public JodiResponseJ(){

    }

    public JodiResponseJ(String patti,String akda){
        this.patti=patti;
        this.akda=akda;
    }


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

    /**
     * The output is labelled JodiResponse, the same as the other class, so log lines from the two
     * look alike.
     */
    @Override
    public String toString(){
        return
                "JodiResponse{" +
                        "patti = '" + patti + '\'' +
                        ",akda = '" + akda + '\'' +
                        "}";
    }
}
