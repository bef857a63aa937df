/*
 * Holds one nested result of six Chinese-labelled fields, each a small type with one words string.
 * Only words_result has a getter. None of the types override toString, so printing shows the
 * default class-name-and-hash text.
 */
package com.evnorix.recyclingcarproject.bean;

public class IdCardBean {

    /**
     * Reading a value takes two null checks, e.g. words_result and then 姓名, before 姓名.words.
     */
    public WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    /**
     * Six labels, each wrapped separately. Unlike the types in DriveCardFrontBean these have no
     * toString, even for the shared label 住址.
     */
    public static class WordsResultBean {
        public AddressBean 住址;
        public IdNumberBean 公民身份号码;
        public BirthBean 出生;
        public NameBean 姓名;
        public GenderBean 性别;
        public EthnicityBean 民族;

        public static class AddressBean {
            public String words;
        }

        public static class IdNumberBean {
            public String words;
        }

        public static class BirthBean {
            public String words;
        }

        public static class NameBean {
            public String words;
        }

        public static class GenderBean {
            /**
             * words : 男
             */

            public String words;
        }

        public static class EthnicityBean {
            /**
             * words : 汉
             */

            public String words;
        }
    }
}
