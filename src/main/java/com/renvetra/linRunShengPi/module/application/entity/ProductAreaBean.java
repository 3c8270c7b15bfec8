/*
 * Holds an area-list response as parsed by Gson. province is a list of AreaBean. city is a
 * CityBean whose fields each hold the AreaBean list found under one numeric-string JSON key. Gson
 * binds fields by reflection through @SerializedName or the field name, so the get_$ and set_$
 * accessors play no part in parsing and only expose the fields to Java code. Both classes
 * implement Serializable so the bean can go through Java serialization, provided the stored lists
 * and AreaBean can too.
 */
package com.renvetra.linRunShengPi.module.application.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only the province and city keys are mapped; Gson skips any other top-level key in the JSON by
 * default.
 */
public class ProductAreaBean implements Serializable{


    private List<AreaBean> province;

    /**
     * Bound to the key city, which must hold a JSON object because CityBean is a class; a JSON
     * array there makes Gson throw a syntax exception while parsing.
     */
    private CityBean city;

    public CityBean getCity() {
        return city;
    }

    /**
     * Like every setter in this file, it stores the given reference as is, with no copy and no
     * null check, so later changes to that object show through the getter.
     */
    public void setCity(CityBean city) {
        this.city = city;
    }

    public List<AreaBean> getProvince() {
        return province;
    }

    public void setProvince(List<AreaBean> province) {
        this.province = province;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ProductAreaBean. It implements
     * Serializable because the city field would otherwise make writing a ProductAreaBean throw
     * NotSerializableException.
     */
    public static class CityBean implements Serializable {
        @SerializedName("110000")
        private List<AreaBean> area110000;
        @SerializedName("120000")
        private List<AreaBean> area120000;
        @SerializedName("130000")
        private List<AreaBean> area130000;
        @SerializedName("140000")
        private List<AreaBean> area140000;
        @SerializedName("150000")
        private List<AreaBean> area150000;
        @SerializedName("210000")
        private List<AreaBean> area210000;
        @SerializedName("220000")
        private List<AreaBean> area220000;
        @SerializedName("230000")
        private List<AreaBean> area230000;
        @SerializedName("310000")
        private List<AreaBean> area310000;
        @SerializedName("320000")
        private List<AreaBean> area320000;
        @SerializedName("330000")
        private List<AreaBean> area330000;
        @SerializedName("340000")
        private List<AreaBean> area340000;
        @SerializedName("350000")
        private List<AreaBean> area350000;
        @SerializedName("360000")
        private List<AreaBean> area360000;
        @SerializedName("370000")
        private List<AreaBean> area370000;
        @SerializedName("410000")
        private List<AreaBean> area410000;
        @SerializedName("420000")
        private List<AreaBean> area420000;
        @SerializedName("430000")
        private List<AreaBean> area430000;
        @SerializedName("440000")
        private List<AreaBean> area440000;
        @SerializedName("450000")
        private List<AreaBean> area450000;
        @SerializedName("460000")
        private List<AreaBean> area460000;
        /**
         * A key missing from the city object, or mapped to JSON null, leaves its field null, so
         * any getter here can return null.
         */
        @SerializedName("500000")
        private List<AreaBean> area500000;
        @SerializedName("510000")
        private List<AreaBean> area510000;
        @SerializedName("520000")
        private List<AreaBean> area520000;
        @SerializedName("530000")
        private List<AreaBean> area530000;
        @SerializedName("540000")
        private List<AreaBean> area540000;
        @SerializedName("610000")
        private List<AreaBean> area610000;
        @SerializedName("620000")
        private List<AreaBean> area620000;
        @SerializedName("630000")
        private List<AreaBean> area630000;
        @SerializedName("640000")
        private List<AreaBean> area640000;
        @SerializedName("650000")
        private List<AreaBean> area650000;

        /**
         * Accessor names carry the raw key after get_$. The $ sign is legal in Java identifiers,
         * and Gson ignores methods, so renaming an accessor changes nothing in parsing.
         */
        public List<AreaBean> get_$110000() {
            return area110000;
        }

        /**
         * Replaces the whole list for key 110000; to add one entry, callers change the list
         * returned by the getter instead.
         */
        public void set_$110000(List<AreaBean> area110000) {
            this.area110000 = area110000;
        }

        public List<AreaBean> get_$120000() {
            return area120000;
        }

        public void set_$120000(List<AreaBean> area120000) {
            this.area120000 = area120000;
        }

        public List<AreaBean> get_$130000() {
            return area130000;
        }

        public void set_$130000(List<AreaBean> area130000) {
            this.area130000 = area130000;
        }

        public List<AreaBean> get_$140000() {
            return area140000;
        }

        public void set_$140000(List<AreaBean> area140000) {
            this.area140000 = area140000;
        }

        public List<AreaBean> get_$150000() {
            return area150000;
        }

        public void set_$150000(List<AreaBean> area150000) {
            this.area150000 = area150000;
        }

        public List<AreaBean> get_$210000() {
            return area210000;
        }

        public void set_$210000(List<AreaBean> area210000) {
            this.area210000 = area210000;
        }

        public List<AreaBean> get_$220000() {
            return area220000;
        }

        public void set_$220000(List<AreaBean> area220000) {
            this.area220000 = area220000;
        }

        /**
         * The key lives only in the annotation string and the getter name is typed separately, so
         * a mismatch between them, such as get_$230000 returning another field, would compile
         * without error.
         */
        public List<AreaBean> get_$230000() {
            return area230000;
        }

        public void set_$230000(List<AreaBean> area230000) {
            this.area230000 = area230000;
        }

        public List<AreaBean> get_$310000() {
            return area310000;
        }

        public void set_$310000(List<AreaBean> area310000) {
            this.area310000 = area310000;
        }

        public List<AreaBean> get_$320000() {
            return area320000;
        }

        public void set_$320000(List<AreaBean> area320000) {
            this.area320000 = area320000;
        }

        public List<AreaBean> get_$330000() {
            return area330000;
        }

        public void set_$330000(List<AreaBean> area330000) {
            this.area330000 = area330000;
        }

        public List<AreaBean> get_$340000() {
            return area340000;
        }

        public void set_$340000(List<AreaBean> area340000) {
            this.area340000 = area340000;
        }

        public List<AreaBean> get_$350000() {
            return area350000;
        }

        public void set_$350000(List<AreaBean> area350000) {
            this.area350000 = area350000;
        }

        public List<AreaBean> get_$360000() {
            return area360000;
        }

        public void set_$360000(List<AreaBean> area360000) {
            this.area360000 = area360000;
        }

        public List<AreaBean> get_$370000() {
            return area370000;
        }

        public void set_$370000(List<AreaBean> area370000) {
            this.area370000 = area370000;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that mutates it changes this
         * bean as well.
         */
        public List<AreaBean> get_$410000() {
            return area410000;
        }

        public void set_$410000(List<AreaBean> area410000) {
            this.area410000 = area410000;
        }

        public List<AreaBean> get_$420000() {
            return area420000;
        }

        public void set_$420000(List<AreaBean> area420000) {
            this.area420000 = area420000;
        }

        public List<AreaBean> get_$430000() {
            return area430000;
        }

        public void set_$430000(List<AreaBean> area430000) {
            this.area430000 = area430000;
        }

        public List<AreaBean> get_$440000() {
            return area440000;
        }

        public void set_$440000(List<AreaBean> area440000) {
            this.area440000 = area440000;
        }

        public List<AreaBean> get_$450000() {
            return area450000;
        }

        public void set_$450000(List<AreaBean> area450000) {
            this.area450000 = area450000;
        }

        public List<AreaBean> get_$460000() {
            return area460000;
        }

        public void set_$460000(List<AreaBean> area460000) {
            this.area460000 = area460000;
        }

        /**
         * Reading a key from a variable means choosing among these getters by hand, since no
         * method here looks a list up by its key string.
         */
        public List<AreaBean> get_$500000() {
            return area500000;
        }

        public void set_$500000(List<AreaBean> area500000) {
            this.area500000 = area500000;
        }

        public List<AreaBean> get_$510000() {
            return area510000;
        }

        public void set_$510000(List<AreaBean> area510000) {
            this.area510000 = area510000;
        }

        public List<AreaBean> get_$520000() {
            return area520000;
        }

        public void set_$520000(List<AreaBean> area520000) {
            this.area520000 = area520000;
        }

        public List<AreaBean> get_$530000() {
            return area530000;
        }

        public void set_$530000(List<AreaBean> area530000) {
            this.area530000 = area530000;
        }

        public List<AreaBean> get_$540000() {
            return area540000;
        }

        public void set_$540000(List<AreaBean> area540000) {
            this.area540000 = area540000;
        }

        /**
         * Getters do no parsing or conversion; whatever Gson or a setter stored is returned
         * unchanged.
         */
        public List<AreaBean> get_$610000() {
            return area610000;
        }

        public void set_$610000(List<AreaBean> area610000) {
            this.area610000 = area610000;
        }

        public List<AreaBean> get_$620000() {
            return area620000;
        }

        public void set_$620000(List<AreaBean> area620000) {
            this.area620000 = area620000;
        }

        public List<AreaBean> get_$630000() {
            return area630000;
        }

        public void set_$630000(List<AreaBean> area630000) {
            this.area630000 = area630000;
        }

        public List<AreaBean> get_$640000() {
            return area640000;
        }

        public void set_$640000(List<AreaBean> area640000) {
            this.area640000 = area640000;
        }

        public List<AreaBean> get_$650000() {
            return area650000;
        }

        /**
         * CityBean overrides neither equals nor hashCode, so two instances holding equal lists
         * still compare unequal under equals.
         */
        public void set_$650000(List<AreaBean> area650000) {
            this.area650000 = area650000;
        }
    }
}
