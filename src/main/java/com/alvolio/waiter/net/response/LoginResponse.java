/*
 * Nests the sign-in answer in two parts: WaiterInfoBean, which itself holds a list of DeptList
 * entries, and DeptInfoBean with the department's settings. Every class only stores and returns
 * values. Reading a department means going through waiter_info and then dept_list, and each of
 * these is null until set.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * The answer to signing in (kept in SPUtil): the waiter with the departments he may work in,
 * and settings of the department.
 */
public class LoginResponse {

    /**
     * Either part can be null if it was never set, so callers must check both before reading
     * nested fields.
     */
    private WaiterInfoBean waiter_info;
    private DeptInfoBean dept_info;

    public WaiterInfoBean getWaiter_info() {
        return waiter_info;
    }

    public void setWaiter_info(WaiterInfoBean waiter_info) {
        this.waiter_info = waiter_info;
    }

    public DeptInfoBean getDept_info() {
        return dept_info;
    }

    public void setDept_info(DeptInfoBean dept_info) {
        this.dept_info = dept_info;
    }

    /**
     * The signed-in waiter. main_receipt "1" when he is the department's main cashier.
     */
    public static class WaiterInfoBean {

        /**
         * id and company_id are int and read as 0 when unset, while the remaining waiter fields
         * are Strings that read as null.
         */
        private int id;
        private int company_id;
        private String name;
        private String phone;
        private String user_logo;
        private String class_name; // 职位
        /**
         * main_receipt is a String, so the check for "1" has to be a string comparison; when never
         * set it is null, not "0".
         */
        private String main_receipt;
        /**
         * order_mode is also kept as text; any mode number must be compared as a string or parsed
         * first.
         */
        private String order_mode; // 点餐模式
        private String last_login_time;
        /**
         * The getter returns the stored list itself, which is null until set, so check it before
         * iterating the departments.
         */
        private List<DeptList> dept_list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getMain_receipt() {
            return main_receipt;
        }

        public void setMain_receipt(String main_receipt) {
            this.main_receipt = main_receipt;
        }

        public String getOrder_mode() {
            return order_mode;
        }

        public void setOrder_mode(String order_mode) {
            this.order_mode = order_mode;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public List<DeptList> getDept_list() {
            return dept_list;
        }

        public void setDept_list(List<DeptList> dept_list) {
            this.dept_list = dept_list;
        }

        /**
         * A department (store) of the company; faher_ID is the company it belongs to.
         */
        public static class DeptList {

            /**
             * dep_ID and faher_ID are int and default to 0 when unset; the accessor names follow
             * these field names exactly, capitals included.
             */
            private int dep_ID;
            private int faher_ID;
            private String dep_comp_name;
            private String dep_logo;

            public int getDep_ID() {
                return dep_ID;
            }

            public void setDep_ID(int dep_ID) {
                this.dep_ID = dep_ID;
            }

            public int getFaher_ID() {
                return faher_ID;
            }

            public void setFaher_ID(int faher_ID) {
                this.faher_ID = faher_ID;
            }

            public String getDep_comp_name() {
                return dep_comp_name;
            }

            public void setDep_comp_name(String dep_comp_name) {
                this.dep_comp_name = dep_comp_name;
            }

            public String getDep_logo() {
                return dep_logo;
            }

            public void setDep_logo(String dep_logo) {
                this.dep_logo = dep_logo;
            }
        }
    }

    /**
     * Settings of the department signed in to.
     */
    public static class DeptInfoBean {

        /**
         * The only department setting held here; it is a String that stays null when the answer
         * leaves it unset.
         */
        private String clean_table_type; // 清台方式

        public String getClean_table_type() {
            return clean_table_type;
        }

        public void setClean_table_type(String clean_table_type) {
            this.clean_table_type = clean_table_type;
        }
    }
}
