package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A printer of the department. print_type 0 and 1 are kitchen and label printers (100 stands
 * for the built-in one); iscash "1" marks a cashier printer. The rest are its settings, edited in
 * AddPointActivity and AddCashPointActivity: the cloud printer's terminal number and key, paper
 * width (58 or 80), volume (0 to 100), sound and paper cut ("1" on), copies, and print_model
 * ("1" one slip per dish, "0" the whole order on one).
 */
public class PointResponse implements Serializable {

    private int id;
    private String name;
    private int print_type;
    private String iscash;
    private String machine_code;
    private String msign;
    private int paper_width;
    private int volume;
    private String voice;
    private int print_num;
    private String cut;
    private String print_model;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrint_type() {
        return print_type;
    }

    public void setPrint_type(int print_type) {
        this.print_type = print_type;
    }

    public String getIscash() {
        return iscash;
    }

    public void setIscash(String iscash) {
        this.iscash = iscash;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public String getMsign() {
        return msign;
    }

    public void setMsign(String msign) {
        this.msign = msign;
    }

    public int getPaper_width() {
        return paper_width;
    }

    public void setPaper_width(int paper_width) {
        this.paper_width = paper_width;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getPrint_num() {
        return print_num;
    }

    public void setPrint_num(int print_num) {
        this.print_num = print_num;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public String getPrint_model() {
        return print_model;
    }

    public void setPrint_model(String print_model) {
        this.print_model = print_model;
    }
}
