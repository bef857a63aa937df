/*
 * Holds one result made of three parts. words_result carries fifteen named entries, and each entry
 * is a small holder whose only content is a words String. Next to it sit the int direction, the
 * int words_result_num and the long log_id. The four top-level fields have getters and setters as
 * well as public access. Nested values are read field by field, for example words_result.地址.words.
 */
package com.evnorix.recyclingcarproject.bean;

public class LicenseBean {

    public WordsResultBean words_result;
    /**
     * The three primitive fields default to 0 when never assigned, so a zero cannot be told apart
     * from an unset value.
     */
    public int direction;
    public int words_result_num;
    /**
     * Declared long rather than int, so values above 2,147,483,647 still fit.
     */
    public long log_id;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Every field is null until assigned. Reading a value takes two steps, so a missing holder
     * makes words_result.地址.words throw NullPointerException. The non-ASCII identifiers are legal
     * Java, but the source must be compiled with an encoding that keeps them intact, such as
     * UTF-8.
     */
    public static class WordsResultBean {

        // 字段名与返回 JSON 中的键一致，不可改名
        public UnitNameBean 单位名称;
        public AddressBean 地址;
        public PaidInCapitalBean 实收资本;
        public EstablishDateBean 成立日期;
        public ValidPeriodBean 有效期;
        public ApprovalDateBean 核准日期;
        public LegalPersonBean 法人;
        public RegisteredCapitalBean 注册资本;
        public RegistrationAuthorityBean 登记机关;
        public CreditCodeBean 社会信用代码;
        public TaxRegistrationNoBean 税务登记号;
        public TypeBean 类型;
        public FormOfOrganizationBean 组成形式;
        public BusinessScopeBean 经营范围;
        public CertificateNumberBean 证件编号;

        /**
         * Each holder below has the same single-String shape, yet each is its own type, one per
         * field of WordsResultBean.
         */
        public static class UnitNameBean {

            public String words;

        }

        public static class AddressBean {

            public String words;

        }

        public static class PaidInCapitalBean {

            public String words;

        }

        public static class EstablishDateBean {

            public String words;

        }

        public static class ValidPeriodBean {

            public String words;

        }

        public static class ApprovalDateBean {

            public String words;

        }

        public static class LegalPersonBean {

            public String words;

        }

        public static class RegisteredCapitalBean {

            public String words;

        }

        public static class RegistrationAuthorityBean {

            public String words;

        }

        public static class CreditCodeBean {

            public String words;

        }

        public static class TaxRegistrationNoBean {

            public String words;

        }

        public static class TypeBean {

            public String words;

        }

        public static class FormOfOrganizationBean {

            public String words;

        }

        public static class BusinessScopeBean {

            public String words;

        }

        public static class CertificateNumberBean {

            public String words;

        }
    }
}
