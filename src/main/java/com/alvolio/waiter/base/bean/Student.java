/*
 * Carries one student's record as public string fields, scores and age included, with no parsing
 * or checks.
 */
package com.alvolio.waiter.base.bean;

/**
 * A row of the spreadsheet export's sample data.
 */
public class Student {

    public String id;
    public String name;
    public String sex;
    public String age;
    public String classNo;
    public String math;
    public String english;
    public String chinese;

    /**
     * Arguments run name, sex, age, then id, which is not field order, so callers pass the id
     * fourth.
     */
    public Student(String name, String sex, String age, String id, String classNo, String math, String english, String chinese) {
        this.name = name;
        this.sex = sex;
        this.age = age;
        this.id = id;
        this.classNo = classNo;
        this.math = math;
        this.english = english;
        this.chinese = chinese;
    }
}
