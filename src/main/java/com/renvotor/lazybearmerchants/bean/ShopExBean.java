/*
 * Groups three kinds of promotion records: a single TwoCodePromoteBean plus lists of
 * BrowsePromoteBean and CarPromoteBean. The three nested classes declare the same eight field
 * names, but TwoCodePromoteBean keeps promote_num as a String while the other two keep it as an
 * int, so code that handles them alike must convert that one field. Every field starts at its type
 * default (0, 0.0 or null) until its setter runs, and getters hand back the stored references
 * unchanged.
 */
package com.renvotor.lazybearmerchants.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and its three nested classes are Serializable, so a filled bean serializes
 * whole.
 */
public class ShopExBean implements Serializable {

    /**
     * Null until setTwoCodePromote runs; unlike the two list fields, it holds at most one record.
     */
    private TwoCodePromoteBean twoCodePromote;
    /**
     * Declared as List, which does not itself extend Serializable; writing the outer bean succeeds
     * only when the assigned list object and its elements are serializable, for example an
     * ArrayList of BrowsePromoteBean. A null list is written as null.
     */
    private List<BrowsePromoteBean> browsePromote;
    /**
     * Same serialization rule as browsePromote: the concrete list type decides whether the bean
     * can be written.
     */
    private List<CarPromoteBean> carPromote;

    public TwoCodePromoteBean getTwoCodePromote() {
        return twoCodePromote;
    }

    public void setTwoCodePromote(TwoCodePromoteBean twoCodePromote) {
        this.twoCodePromote = twoCodePromote;
    }

    public List<BrowsePromoteBean> getBrowsePromote() {
        return browsePromote;
    }

    public void setBrowsePromote(List<BrowsePromoteBean> browsePromote) {
        this.browsePromote = browsePromote;
    }

    public List<CarPromoteBean> getCarPromote() {
        return carPromote;
    }

    public void setCarPromote(List<CarPromoteBean> carPromote) {
        this.carPromote = carPromote;
    }

    /**
     * No serialVersionUID is declared here or in the sibling classes, so the runtime derives one
     * from each class's shape; adding, removing or retyping a field changes it, and bytes written
     * before the change then fail to deserialize with InvalidClassException.
     */
    public static class TwoCodePromoteBean implements Serializable {

        private int promote_type;
        private int id;
        /**
         * An int flag whose meaning the class does not enforce; setIs_delete accepts any int
         * value.
         */
        private int is_delete;
        private String promote_name;
        private String update_time;
        private String create_time;
        /**
         * A String here, while BrowsePromoteBean and CarPromoteBean hold promote_num as an int;
         * comparing counts across these types needs a parse such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private String promote_num;
        /**
         * A double that reads 0.0 when never set, the same as promote_price in the two sibling
         * classes.
         */
        private double promote_price;

        public int getPromote_type() {
            return promote_type;
        }

        public void setPromote_type(int promote_type) {
            this.promote_type = promote_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getPromote_name() {
            return promote_name;
        }

        public void setPromote_name(String promote_name) {
            this.promote_name = promote_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPromote_num() {
            return promote_num;
        }

        public void setPromote_num(String promote_num) {
            this.promote_num = promote_num;
        }

        public double getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(double promote_price) {
            this.promote_price = promote_price;
        }
    }

    /**
     * Identical in fields and accessors to CarPromoteBean, but the two stay separate types, so a
     * List<BrowsePromoteBean> cannot be assigned to carPromote.
     */
    public static class BrowsePromoteBean implements Serializable {

        private int promote_type;
        private int id;
        private int is_delete;
        private String promote_name;
        private String update_time;
        private String create_time;
        private int promote_num;
        private double promote_price;

        public int getPromote_type() {
            return promote_type;
        }

        public void setPromote_type(int promote_type) {
            this.promote_type = promote_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getPromote_name() {
            return promote_name;
        }

        public void setPromote_name(String promote_name) {
            this.promote_name = promote_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getPromote_num() {
            return promote_num;
        }

        public void setPromote_num(int promote_num) {
            this.promote_num = promote_num;
        }

        public double getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(double promote_price) {
            this.promote_price = promote_price;
        }
    }

    /**
     * Stored in the carPromote list; its field set matches BrowsePromoteBean, including
     * promote_num as an int.
     */
    public static class CarPromoteBean implements Serializable {

        private int promote_type;
        private int id;
        private int is_delete;
        private String promote_name;
        private String update_time;
        private String create_time;
        private int promote_num;
        private double promote_price;

        public int getPromote_type() {
            return promote_type;
        }

        public void setPromote_type(int promote_type) {
            this.promote_type = promote_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getPromote_name() {
            return promote_name;
        }

        public void setPromote_name(String promote_name) {
            this.promote_name = promote_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getPromote_num() {
            return promote_num;
        }

        public void setPromote_num(int promote_num) {
            this.promote_num = promote_num;
        }

        public double getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(double promote_price) {
            this.promote_price = promote_price;
        }
    }
}
