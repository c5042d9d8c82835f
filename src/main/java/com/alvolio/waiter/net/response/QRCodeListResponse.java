package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * The payment codes of a department (flag is the area title) and its tables.
 */
public class QRCodeListResponse {

    private String flag;
    private List<ListInfoBean> list_info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ListInfoBean> getList_info() {
        return list_info;
    }

    public void setList_info(List<ListInfoBean> list_info) {
        this.list_info = list_info;
    }

    /**
     * A table (or the department itself when is_dept is 1); status 1 when a code is bound.
     */
    public static class ListInfoBean {

        private int id;
        private String name;
        private int is_dept;
        private int status;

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

        public int getIs_dept() {
            return is_dept;
        }

        public void setIs_dept(int is_dept) {
            this.is_dept = is_dept;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
