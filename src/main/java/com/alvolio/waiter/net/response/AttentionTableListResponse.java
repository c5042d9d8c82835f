package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * A dining area with its tables and which of them the waiter follows. flag "1" means the area
 * is followed as a whole; positionAllContent 1 when every table of it is followed.
 */
public class AttentionTableListResponse {

    private String position_name;
    private String flag;
    private int positionAllContent;
    private List<ListBean> list;

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getPositionAllContent() {
        return positionAllContent;
    }

    public void setPositionAllContent(int positionAllContent) {
        this.positionAllContent = positionAllContent;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A table: status above 0 when the waiter follows it; waiter_concern_num other waiters
     * follow it, named in other_waiters_name ("/"-separated). showDetail is the list's own
     * expanded state.
     */
    public static class ListBean implements Serializable {

        private int table_id;
        private String table_name;
        private int status;
        private int waiter_concern_num;
        private String other_waiters_name;
        private boolean showDetail;

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        public String getTable_name() {
            return table_name;
        }

        public void setTable_name(String table_name) {
            this.table_name = table_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWaiter_concern_num() {
            return waiter_concern_num;
        }

        public void setWaiter_concern_num(int waiter_concern_num) {
            this.waiter_concern_num = waiter_concern_num;
        }

        public String getOther_waiters_name() {
            return other_waiters_name;
        }

        public void setOther_waiters_name(String other_waiters_name) {
            this.other_waiters_name = other_waiters_name;
        }

        public boolean isShowDetail() {
            return showDetail;
        }

        public void setShowDetail(boolean showDetail) {
            this.showDetail = showDetail;
        }
    }
}
