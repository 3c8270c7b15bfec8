/*
 * Holds a nested tree of mutable records in four independent top-level lists. The lists are pbank,
 * bank100extend, fico and tongDun. Every class here is a plain bean: private fields, no declared
 * constructor, and getter/setter pairs that only read or assign a field, with no validation,
 * copying or derived values. Each list element carries flat string fields plus one or more nested
 * blocks, which hold further lists two or three levels down. No field refers to another list, so
 * callers own every list and map reference they pass in or read out, and they decide what any
 * value means.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.util.List;
import java.util.Map;

/**
 * No class here declares a constructor, so each has only the implicit no-argument one, and fields
 * start at Java defaults: null for references, false for booleans and 0 for ints. The one
 * exception is Bank100extendBean.member_type. Every nested class is static, so it can be created
 * on its own without an enclosing WorkCreditBean instance.
 */
public class WorkCreditBean {


    /**
     * All four list fields start null, not empty. A fresh instance with no setter calls returns
     * null from all four getters, so code that loops over any of them must check for null first.
     */
    private List<PbankBeanX> pbank;

    private List<Bank100extendBean> bank100extend;

    /**
     * Has the same list shape as the other three fields, but its element class FicoBeanX has its
     * own fields. The FicoBeanX name tells it apart from its nested FicoBean, which is one object
     * and not a list.
     */
    private List<FicoBeanX> fico;

    private List<TongDunBean> tongDun;

    /**
     * Builds its text only from the four list fields, using each list's own toString, so a null
     * list prints as the word null. None of the nested classes overrides toString, so each element
     * prints in Object's default form: class name, an at-sign and a hex hash code. For example,
     * two pbank elements and three null lists print as
     * pbank=[...WorkCreditBean$PbankBeanX@1b6d3586, ...] followed by bank100extend=null,
     * fico=null, tongDun=null. The output shows how many elements each list holds, but not their
     * field values.
     */
    @Override
    public String toString() {
        return "WorkCreditBean{" +
                "pbank=" + pbank +
                ", bank100extend=" + bank100extend +
                ", fico=" + fico +
                ", tongDun=" + tongDun +
                '}';
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or clearing the result changes this
     * bean's contents directly.
     */
    public List<PbankBeanX> getPbank() {
        return pbank;
    }

    /**
     * Stores the caller's reference as given and accepts null. Later changes to that list by the
     * caller show through getPbank, since both refer to the same object. The other three setters
     * below behave the same way.
     */
    public void setPbank(List<PbankBeanX> pbank) {
        this.pbank = pbank;
    }

    public List<Bank100extendBean> getBank100extend() {
        return bank100extend;
    }

    public void setBank100extend(List<Bank100extendBean> bank100extend) {
        this.bank100extend = bank100extend;
    }

    public List<FicoBeanX> getFico() {
        return fico;
    }

    public void setFico(List<FicoBeanX> fico) {
        this.fico = fico;
    }

    /**
     * Like the other getters, returns null until setTongDun is called with a non-null list.
     */
    public List<TongDunBean> getTongDun() {
        return tongDun;
    }

    public void setTongDun(List<TongDunBean> tongDun) {
        this.tongDun = tongDun;
    }

    /**
     * One element of the pbank list: seven string fields and one nested PbankBean. need_query and
     * member_type are strings, not booleans or enums, so this class places no limits on their
     * contents. Any test on them is a string comparison that the caller defines, and it must allow
     * for null.
     */
    public static class PbankBeanX {

        private String cache_id;
        private String need_query;
        private String member_id;
        /**
         * Has the same name as the outer class's pbank field but a different type: one PbankBean
         * rather than a list. So getPbank on WorkCreditBean and getPbank on PbankBeanX return
         * different kinds of value.
         */
        private PbankBean pbank;

        private String mobile;
        private String id_card;

        private String name;
        private String member_type;


        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Accessor names keep the underscore from the field, so under JavaBean naming getId_card
         * and setId_card give a property called id_card. Reflection-based tools that derive
         * property names from accessors therefore see names identical to the field names.
         */
        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getCache_id() {
            return cache_id;
        }

        public void setCache_id(String cache_id) {
            this.cache_id = cache_id;
        }

        public String getNeed_query() {
            return need_query;
        }

        public void setNeed_query(String need_query) {
            this.need_query = need_query;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public PbankBean getPbank() {
            return pbank;
        }

        public void setPbank(PbankBean pbank) {
            this.pbank = pbank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMember_type() {
            return member_type;
        }

        public void setMember_type(String member_type) {
            this.member_type = member_type;
        }

        /**
         * Nested block of a pbank element, with three strings and a list of strings, all null
         * until set.
         */
        public static class PbankBean {

            private String pb_pass;

            private String pb_extra;

            /**
             * add_time is held as raw text with no date parsing. Sorting or comparing by it is
             * lexical, so "9" sorts after "10", and only a fixed-width format keeps textual order
             * the same as time order.
             */
            private String add_time;

            /**
             * A list of plain strings with no wrapper type. Duplicates and null entries are kept
             * exactly as the supplied list holds them.
             */
            private List<String> pb_report_list;

            public String getPb_pass() {
                return pb_pass;
            }

            public void setPb_pass(String pb_pass) {
                this.pb_pass = pb_pass;
            }

            public String getPb_extra() {
                return pb_extra;
            }

            public void setPb_extra(String pb_extra) {
                this.pb_extra = pb_extra;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public List<String> getPb_report_list() {
                return pb_report_list;
            }

            public void setPb_report_list(List<String> pb_report_list) {
                this.pb_report_list = pb_report_list;
            }
        }
    }

    /**
     * One element of the bank100extend list. It has the mobile, id_card, name, need_query and
     * member_type strings also found in PbankBeanX, but no cache_id or member_id, and it adds an
     * error string. Its three nested blocks, natural, court and special, are each set and left
     * null on their own, so any one may be missing while the others are present.
     */
    public static class Bank100extendBean {

            private String mobile;
            private String id_card;
            /**
             * The only field in this document with an explicit initializer. On a fresh instance
             * getMember_type here returns an empty string, while the same-named getters in
             * PbankBeanX and FicoBeanX return null. Calling the setter with null still stores
             * null, so callers cannot rely on it staying non-null.
             */
            private String member_type = "";
            private String name;
            private String need_query;
            /**
             * A plain string that nothing in this class checks. Setting it does not clear or block
             * the three nested blocks, so an element can carry both an error value and data.
             */
            private String error;
            private Bank100NaturalBean bank100_natural;
            private Bank100CourtBean bank100_court;
            private Bank100SpecialBean bank100_special;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getMember_type() {
                return member_type;
            }

            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNeed_query() {
                return need_query;
            }

            public void setNeed_query(String need_query) {
                this.need_query = need_query;
            }

            public String getError() {
                return error;
            }

            public void setError(String error) {
                this.error = error;
            }

            public Bank100NaturalBean getBank100_natural() {
                return bank100_natural;
            }

            public void setBank100_natural(Bank100NaturalBean bank100_natural) {
                this.bank100_natural = bank100_natural;
            }

            public Bank100CourtBean getBank100_court() {
                return bank100_court;
            }

            public void setBank100_court(Bank100CourtBean bank100_court) {
                this.bank100_court = bank100_court;
            }

            public Bank100SpecialBean getBank100_special() {
                return bank100_special;
            }

            public void setBank100_special(Bank100SpecialBean bank100_special) {
                this.bank100_special = bank100_special;
            }

            /**
             * Wraps a single list whose elements hold only a type string. Its element class is
             * named ListBeanX, unlike Bank100NaturalBean.ListBean, and the two differ in fields:
             * type alone here, type plus duration there.
             */
            public static class Bank100SpecialBean {

                private List<ListBeanX> list;

                public List<ListBeanX> getList() {
                    return list;
                }

                public void setList(List<ListBeanX> list) {
                    this.list = list;
                }

                /**
                 * With one field and no equals or hashCode, two ListBeanX objects with the same
                 * type still count as different in a Set or in List.contains.
                 */
                public static class ListBeanX {

                    private String type;


                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Wraps a single list of ListBean. Like every list here, it starts null, so an unset
             * block and a block with an empty list can be told apart.
             */
            public static class Bank100NaturalBean {

                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * Shares the simple name ListBean with TongDunBean.ListBean. A file that imports
                 * both must qualify at least one, for example Bank100NaturalBean.ListBean.
                 */
                public static class ListBean {

                    private String type;
                    /**
                     * duration is text, not a number or a time type. Adding durations or comparing
                     * their size means parsing them in the caller, which must also handle null.
                     */
                    private String duration;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getDuration() {
                        return duration;
                    }

                    public void setDuration(String duration) {
                        this.duration = duration;
                    }
                }
            }

            /**
             * Holds two independent lists, excute and bad. Either may be null or empty while the
             * other has entries, and nothing here links an element of one to an element of the
             * other.
             */
            public static class Bank100CourtBean {
                private List<ExcuteBean> excute;
                private List<BadBean> bad;

                public List<ExcuteBean> getExcute() {
                    return excute;
                }

                public void setExcute(List<ExcuteBean> excute) {
                    this.excute = excute;
                }

                public List<BadBean> getBad() {
                    return bad;
                }

                public void setBad(List<BadBean> bad) {
                    this.bad = bad;
                }

                /**
                 * Thirteen string fields and nothing else. Values such as ex_money and ex_time are
                 * kept as text exactly as set, so arithmetic or date comparison needs parsing in
                 * the caller, and text that does not parse is never rejected here.
                 */
                public static class ExcuteBean {
                    private String ex_casenum;
                    private String ex_cid;
                    private String ex_datatime;
                    private String ex_datatype;
                    private String ex_cidtype;
                    private String ex_datatypeid;
                    private String ex_time;
                    private String ex_basic;
                    private String ex_statute;
                    private String ex_basiccourt;
                    private String ex_name;
                    private String ex_court;
                    /**
                     * Compared as strings, "1500.00" and "1500" are unequal even though they are
                     * numerically the same. Convert both, for example with BigDecimal, before
                     * comparing or summing.
                     */
                    private String ex_money;

                    public String getEx_casenum() {
                        return ex_casenum;
                    }

                    public void setEx_casenum(String ex_casenum) {
                        this.ex_casenum = ex_casenum;
                    }

                    public String getEx_cid() {
                        return ex_cid;
                    }

                    public void setEx_cid(String ex_cid) {
                        this.ex_cid = ex_cid;
                    }

                    public String getEx_datatime() {
                        return ex_datatime;
                    }

                    public void setEx_datatime(String ex_datatime) {
                        this.ex_datatime = ex_datatime;
                    }

                    public String getEx_datatype() {
                        return ex_datatype;
                    }

                    public void setEx_datatype(String ex_datatype) {
                        this.ex_datatype = ex_datatype;
                    }

                    public String getEx_cidtype() {
                        return ex_cidtype;
                    }

                    public void setEx_cidtype(String ex_cidtype) {
                        this.ex_cidtype = ex_cidtype;
                    }

                    public String getEx_datatypeid() {
                        return ex_datatypeid;
                    }

                    public void setEx_datatypeid(String ex_datatypeid) {
                        this.ex_datatypeid = ex_datatypeid;
                    }

                    public String getEx_time() {
                        return ex_time;
                    }

                    public void setEx_time(String ex_time) {
                        this.ex_time = ex_time;
                    }

                    public String getEx_basic() {
                        return ex_basic;
                    }

                    public void setEx_basic(String ex_basic) {
                        this.ex_basic = ex_basic;
                    }

                    public String getEx_statute() {
                        return ex_statute;
                    }

                    public void setEx_statute(String ex_statute) {
                        this.ex_statute = ex_statute;
                    }

                    public String getEx_basiccourt() {
                        return ex_basiccourt;
                    }

                    public void setEx_basiccourt(String ex_basiccourt) {
                        this.ex_basiccourt = ex_basiccourt;
                    }

                    public String getEx_name() {
                        return ex_name;
                    }

                    public void setEx_name(String ex_name) {
                        this.ex_name = ex_name;
                    }

                    public String getEx_court() {
                        return ex_court;
                    }

                    public void setEx_court(String ex_court) {
                        this.ex_court = ex_court;
                    }

                    public String getEx_money() {
                        return ex_money;
                    }

                    public void setEx_money(String ex_money) {
                        this.ex_money = ex_money;
                    }
                }

                /**
                 * Twenty-two string fields. Ten of them, including casenum, cid, cidtype, court,
                 * money, name and time, match ExcuteBean's field names with a bad_ prefix instead
                 * of ex_. The two classes share no supertype, so code that handles both must read
                 * each class through its own accessors.
                 */
                public static class BadBean {

                    private String bad_lasttime;
                    /**
                     * Held as text like ex_money, so the same parsing and null checks apply before
                     * any numeric use.
                     */
                    private String bad_money;
                    private String bad_cidtype;
                    private String bad_court;
                    private String bad_breaktime;
                    private String bad_posttime;
                    private String bad_performedpart;
                    private String bad_casenum;
                    private String bad_datatime;
                    private String bad_address;
                    private String bad_performance;
                    private String bad_datatype;
                    private String bad_time;
                    private String bad_name;
                    private String bad_cid;
                    private String bad_obligation;
                    private String bad_basecompany;
                    private String bad_leader;
                    private String bad_unperformpart;
                    private String bad_datatypeid;
                    private String bad_concretesituation;
                    private String bad_base;

                    public String getBad_lasttime() {
                        return bad_lasttime;
                    }

                    public void setBad_lasttime(String bad_lasttime) {
                        this.bad_lasttime = bad_lasttime;
                    }

                    public String getBad_money() {
                        return bad_money;
                    }

                    public void setBad_money(String bad_money) {
                        this.bad_money = bad_money;
                    }

                    public String getBad_cidtype() {
                        return bad_cidtype;
                    }

                    public void setBad_cidtype(String bad_cidtype) {
                        this.bad_cidtype = bad_cidtype;
                    }

                    public String getBad_court() {
                        return bad_court;
                    }

                    public void setBad_court(String bad_court) {
                        this.bad_court = bad_court;
                    }

                    public String getBad_breaktime() {
                        return bad_breaktime;
                    }

                    public void setBad_breaktime(String bad_breaktime) {
                        this.bad_breaktime = bad_breaktime;
                    }

                    public String getBad_posttime() {
                        return bad_posttime;
                    }

                    public void setBad_posttime(String bad_posttime) {
                        this.bad_posttime = bad_posttime;
                    }

                    public String getBad_performedpart() {
                        return bad_performedpart;
                    }

                    public void setBad_performedpart(String bad_performedpart) {
                        this.bad_performedpart = bad_performedpart;
                    }

                    public String getBad_casenum() {
                        return bad_casenum;
                    }

                    public void setBad_casenum(String bad_casenum) {
                        this.bad_casenum = bad_casenum;
                    }

                    public String getBad_datatime() {
                        return bad_datatime;
                    }

                    public void setBad_datatime(String bad_datatime) {
                        this.bad_datatime = bad_datatime;
                    }

                    public String getBad_address() {
                        return bad_address;
                    }

                    public void setBad_address(String bad_address) {
                        this.bad_address = bad_address;
                    }

                    public String getBad_performance() {
                        return bad_performance;
                    }

                    public void setBad_performance(String bad_performance) {
                        this.bad_performance = bad_performance;
                    }

                    public String getBad_datatype() {
                        return bad_datatype;
                    }

                    public void setBad_datatype(String bad_datatype) {
                        this.bad_datatype = bad_datatype;
                    }

                    public String getBad_time() {
                        return bad_time;
                    }

                    public void setBad_time(String bad_time) {
                        this.bad_time = bad_time;
                    }

                    public String getBad_name() {
                        return bad_name;
                    }

                    public void setBad_name(String bad_name) {
                        this.bad_name = bad_name;
                    }

                    public String getBad_cid() {
                        return bad_cid;
                    }

                    public void setBad_cid(String bad_cid) {
                        this.bad_cid = bad_cid;
                    }

                    public String getBad_obligation() {
                        return bad_obligation;
                    }

                    public void setBad_obligation(String bad_obligation) {
                        this.bad_obligation = bad_obligation;
                    }

                    public String getBad_basecompany() {
                        return bad_basecompany;
                    }

                    public void setBad_basecompany(String bad_basecompany) {
                        this.bad_basecompany = bad_basecompany;
                    }

                    public String getBad_leader() {
                        return bad_leader;
                    }

                    public void setBad_leader(String bad_leader) {
                        this.bad_leader = bad_leader;
                    }

                    public String getBad_unperformpart() {
                        return bad_unperformpart;
                    }

                    public void setBad_unperformpart(String bad_unperformpart) {
                        this.bad_unperformpart = bad_unperformpart;
                    }

                    public String getBad_datatypeid() {
                        return bad_datatypeid;
                    }

                    public void setBad_datatypeid(String bad_datatypeid) {
                        this.bad_datatypeid = bad_datatypeid;
                    }

                    public String getBad_concretesituation() {
                        return bad_concretesituation;
                    }

                    public void setBad_concretesituation(String bad_concretesituation) {
                        this.bad_concretesituation = bad_concretesituation;
                    }

                    public String getBad_base() {
                        return bad_base;
                    }

                    public void setBad_base(String bad_base) {
                        this.bad_base = bad_base;
                    }
                }
            }
        }

        /**
         * One element of the fico list. It has the same seven identity strings as PbankBeanX
         * (name, need_query, cache_id, id_card, member_id, member_type, mobile), but its nested
         * block is a FicoBean. With no shared superclass, logic written against one element type
         * cannot be reused on the other without duplication or an adapter.
         */
        public static class FicoBeanX {

            private String name;
            private String need_query;
            private String cache_id;
            private String id_card;
            private String member_id;
            private String member_type;
            private String mobile;
            private FicoBean fico;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getId_card() {
                return id_card;
            }

            public void setId_card(String id_card) {
                this.id_card = id_card;
            }

            public String getCache_id() {
                return cache_id;
            }

            public void setCache_id(String cache_id) {
                this.cache_id = cache_id;
            }

            public String getNeed_query() {
                return need_query;
            }

            public void setNeed_query(String need_query) {
                this.need_query = need_query;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMember_type() {
                return member_type;
            }

            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            public FicoBean getFico() {
                return fico;
            }

            public void setFico(FicoBean fico) {
                this.fico = fico;
            }


            /**
             * The nested block of a fico element: four strings and a string-to-string map.
             * fc_score is text, so using it as a number needs a parse such as Integer.parseInt.
             * That call throws NumberFormatException for null or non-numeric input, so the caller
             * must handle it.
             */
            public static class FicoBean {

                private String add_time;
                private String fc_score;
                private String fc_scoreID;
                private String fc_retCode;

                /**
                 * Starts null, and the getter returns the stored map itself. Iteration order
                 * depends entirely on the Map implementation the caller supplies: a HashMap gives
                 * no fixed order, a LinkedHashMap keeps insertion order.
                 */
                private Map<String,String> fc_reason;

                public String getFc_retCode() {
                    return fc_retCode;
                }

                public void setFc_retCode(String fc_retCode) {
                    this.fc_retCode = fc_retCode;
                }

                public String getFc_scoreID() {
                    return fc_scoreID;
                }

                public void setFc_scoreID(String fc_scoreID) {
                    this.fc_scoreID = fc_scoreID;
                }

                public String getFc_score() {
                    return fc_score;
                }

                public void setFc_score(String fc_score) {
                    this.fc_score = fc_score;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public Map<String, String> getFc_reason() {
                    return fc_reason;
                }

                public void setFc_reason(Map<String, String> fc_reason) {
                    this.fc_reason = fc_reason;
                }
            }
        }

    /**
     * Unlike the other three element types, this one holds a flag plus a list, not identity fields
     * plus a nested block. The flag and the list are independent, so the list can be non-null
     * while enable_query is false.
     */
    public static class TongDunBean {

            /**
             * A primitive boolean, so it defaults to false and can never be null. An instance
             * whose setter was never called reads the same as one explicitly set to false.
             */
            private boolean enable_query;
            private List<ListBean> list;

            /**
             * Uses the is prefix, which the JavaBean convention allows for primitive booleans, so
             * the property name is still enable_query.
             */
            public boolean isEnable_query() {
                return enable_query;
            }

            public void setEnable_query(boolean enable_query) {
                this.enable_query = enable_query;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Its field names differ from the other element classes: it has no id_card, name or
             * member_type. Code that reads those from PbankBeanX or FicoBeanX cannot use the same
             * accessor names here; only getMobile matches.
             */
            public static class ListBean {

                private String customer_certificate_number;
                private String realname;
                private String with_loaner_relation;
                /**
                 * A primitive int that defaults to 0. A value of 0 cannot be told apart from a
                 * status that was never set, unlike the String fields, where null marks absence.
                 */
                private int query_status;
                private String mobile;
                /**
                 * Starts null like every list here, so code that counts risk entries must treat
                 * null as its own case, separate from an empty list.
                 */
                private List<RiskDetailBean> risk_detail;

                public String getWith_loaner_relation() {
                    return with_loaner_relation;
                }

                public void setWith_loaner_relation(String with_loaner_relation) {
                    this.with_loaner_relation = with_loaner_relation;
                }

                public String getRealname() {
                    return realname;
                }

                public void setRealname(String realname) {
                    this.realname = realname;
                }

                public String getCustomer_certificate_number() {
                    return customer_certificate_number;
                }

                public void setCustomer_certificate_number(String customer_certificate_number) {
                    this.customer_certificate_number = customer_certificate_number;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public int getQuery_status() {
                    return query_status;
                }

                public void setQuery_status(int query_status) {
                    this.query_status = query_status;
                }

                public List<RiskDetailBean> getRisk_detail() {
                    return risk_detail;
                }

                public void setRisk_detail(List<RiskDetailBean> risk_detail) {
                    this.risk_detail = risk_detail;
                }

                /**
                 * Three string fields per entry. risk_count is text, so totalling counts across
                 * entries needs a parse of each value, with null and non-numeric entries handled
                 * by the caller.
                 */
                public static class RiskDetailBean {

                    private String details;
                    private String risk_name;
                    /**
                     * Kept as a String, so "10" sorts before "9" in textual order. Parse it to an
                     * int before ranking entries by count.
                     */
                    private String risk_count;

                    public String getRisk_name() {
                        return risk_name;
                    }

                    public void setRisk_name(String risk_name) {
                        this.risk_name = risk_name;
                    }

                    public String getRisk_count() {
                        return risk_count;
                    }

                    public void setRisk_count(String risk_count) {
                        this.risk_count = risk_count;
                    }

                    public String getDetails() {
                        return details;
                    }

                    public void setDetails(String details) {
                        this.details = details;
                    }
                }
            }
        }

}
