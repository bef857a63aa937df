/*
 * Mirrors a response holding a words_result object, a long log_id and an int count. Every nested
 * wrapper class has the same shape, one words String plus a toString, so a value is read as
 * words_result, then the field, then words, with a null check at each step when a key is missing.
 * The field and class names are Chinese identifiers, which Java allows. Gson, used in this
 * package, matches JSON keys to fields by exact name unless @SerializedName says otherwise, so
 * these names must stay equal to the keys.
 */
package com.evnorix.recyclingcarproject.bean;

public class DriveCardBackBean {

    public WordsResultBean words_result;
    /**
     * A long holds ids too large for an int; a JSON value beyond the long range would fail to
     * parse.
     */
    public long log_id;
    /**
     * Defaults to 0 when absent; nothing here checks it against how many wrapper fields are
     * non-null.
     */
    public int words_result_num;

    /**
     * Twelve fields, each of its own wrapper type; although identical in shape, the types differ,
     * so one wrapper cannot be assigned to another field without copying words across. This class
     * has no toString, so printing it gives the default class name and hash.
     */
    public static class WordsResultBean {

        public 号牌号码Bean 号牌号码;
        public 燃油类型Bean 燃油类型;
        public 外廓尺寸Bean 外廓尺寸;
        public 检验记录Bean 检验记录;
        public 档案编号Bean 档案编号;
        public 总质量Bean 总质量;
        public 核定载人数Bean 核定载人数;
        public 整备质量Bean 整备质量;
        public 备注Bean 备注;
        public 证芯编号Bean 证芯编号;
        public 核定载质量Bean 核定载质量;
        public 准牵引总质量Bean 准牵引总质量;

        /**
         * The pattern for every wrapper below: a single words string, null until the data supplies
         * it.
         */
        public static class 号牌号码Bean {
            public String words;

            @Override
            public String toString() {
                return "号牌号码Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 燃油类型Bean {
            public String words;

            @Override
            public String toString() {
                return "燃油类型Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }


        /**
         * Same shape as the other wrappers; any numeric meaning in words must be parsed by the
         * caller.
         */
        public static class 核定载质量Bean {
            public String words;

            @Override
            public String toString() {
                return "核定载质量Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 外廓尺寸Bean {
            public String words;

            @Override
            public String toString() {
                return "外廓尺寸Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 检验记录Bean {
            public String words;

            @Override
            public String toString() {
                return "检验记录Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 档案编号Bean {
            public String words;

            @Override
            public String toString() {
                return "档案编号Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        /**
         * Same one-field wrapper; with words null, toString prints words='null'.
         */
        public static class 准牵引总质量Bean {
            public String words;

            @Override
            public String toString() {
                return "准牵引总质量Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 总质量Bean {
            public String words;

            @Override
            public String toString() {
                return "总质量Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 核定载人数Bean {
            public String words;

            @Override
            public String toString() {
                return "核定载人数Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 整备质量Bean {
            public String words;

            @Override
            public String toString() {
                return "整备质量Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class 备注Bean {
            public String words;

            @Override
            public String toString() {
                return "备注Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        /**
         * Last of the twelve wrappers; like the rest, its toString prints the class name followed
         * by words in single quotes.
         */
        public static class 证芯编号Bean {
            public String words;

            @Override
            public String toString() {
                return "证芯编号Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }


    }
}
