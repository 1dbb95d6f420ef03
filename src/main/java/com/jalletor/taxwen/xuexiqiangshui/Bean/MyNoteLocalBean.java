/*
 * Holds one local note entry as four plain mutable ints: a start number, an end number, a type
 * code and an id, each with a getter and setter.
 */
package com.jalletor.taxwen.xuexiqiangshui.Bean;

public class MyNoteLocalBean {
    public int StartNumS;
    public int EndNumS;
    public int type;
    public int id;

    public int getStartNumS() {
        return StartNumS;
    }

    public void setStartNumS(int startNumS) {
        StartNumS = startNumS;
    }

    public int getEndNumS() {
        return EndNumS;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndNumS(int endNumS) {
        EndNumS = endNumS;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Copies the four values unchanged, with no check on how the start and end numbers relate.
     */
    public MyNoteLocalBean(int startNumS, int endNumS, int type, int id) {
        StartNumS = startNumS;
        EndNumS = endNumS;
        this.type = type;
        this.id = id;
    }
}
