package com.alvolio.waiter.net.response;

/**
 * A pay type of the department. e_wallet is a JSON list of its channels (EWalletBean), "[]" or
 * empty when it has none.
 */
public class PayTypeResponse {

    private int id;
    private int sort_id;
    private String name;
    private String e_wallet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getE_wallet() {
        return e_wallet;
    }

    public void setE_wallet(String e_wallet) {
        this.e_wallet = e_wallet;
    }
}
