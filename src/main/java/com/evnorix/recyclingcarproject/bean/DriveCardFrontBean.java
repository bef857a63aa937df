/*
 * Holds a parsed text-recognition result with a top-level count and log id plus a nested
 * WordsResultBean of eleven labelled fields. Each field points to a tiny bean that carries one
 * words string. Every toString calls the toString of the beans it holds, so printing the outer
 * object gives the whole tree on one line. A label whose bean is null prints as the word null.
 */
package com.evnorix.recyclingcarproject.bean;

public class DriveCardFrontBean {
    /**
     * words_result_num : 11
     * log_id : 1493281386817659313
     */

    public WordsResultBean words_result;
    /**
     * Stored as given. Nothing here checks it against how many of the eleven nested fields are
     * non-null, even though the sample count of 11 happens to match.
     */
    public int words_result_num;
    /**
     * A long because values like the sample 1493281386817659313 are far above the int limit of
     * 2147483647. An int field could not hold it.
     */
    public long log_id;

    @Override
    public String toString() {
        return "DriveCardFrontBean{" +
                "words_result=" + words_result +
                ", words_result_num=" + words_result_num +
                ", log_id=" + log_id +
                '}';
    }

    /**
     * Each label is its own small type with a single words string rather than a plain String.
     * Reading a value takes two steps, e.g. 品牌型号.words, and the first step needs a null check when
     * a label is missing.
     */
    public static class WordsResultBean {
        /**
         * 发证单位 : {"words":"钟秀分局交管"}
         * 车辆类型 : {"words":"小型轿车"}
         * 品牌型号 : {"words":"JAC7133HEV1"}
         * 发证日期 : {"words":"2017－11－11"}
         * 使用性质 : {"words":"非营运"}
         * 注册日期 : {"words":"2017－11－11"}
         */

        public VinBean 车辆识别代号;
        public AddressBean 住址;
        public IssuingAuthorityBean 发证单位;
        public VehicleTypeBean 车辆类型;
        public BrandModelBean 品牌型号;
        public IssueDateBean 发证日期;
        public OwnerBean 所有人;
        public PlateNumberBean 号牌号码;
        public UseNatureBean 使用性质;
        public EngineNumberBean 发动机号码;
        public RegisterDateBean 注册日期;

        /**
         * Prints every label in declaration order, with each child supplying its own text, e.g.
         * 车辆类型=车辆类型Bean{words='...'}.
         */
        @Override
        public String toString() {
            return "WordsResultBean{" +
                    "车辆识别代号=" + 车辆识别代号 +
                    ", 住址=" + 住址 +
                    ", 发证单位=" + 发证单位 +
                    ", 车辆类型=" + 车辆类型 +
                    ", 品牌型号=" + 品牌型号 +
                    ", 发证日期=" + 发证日期 +
                    ", 所有人=" + 所有人 +
                    ", 号牌号码=" + 号牌号码 +
                    ", 使用性质=" + 使用性质 +
                    ", 发动机号码=" + 发动机号码 +
                    ", 注册日期=" + 注册日期 +
                    '}';
        }

        /**
         * The eleven inner types differ only in name and toString prefix. Each quotes words, so a
         * null value prints as words='null', the same as the literal text null.
         */
        public static class VinBean {
            public String words;

            @Override
            public String toString() {
                // The printed prefix is the Chinese label plus Bean, not the Java class name, so
                // searches in log output should use the label.
                return "车辆识别代号Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class AddressBean {
            public String words;

            @Override
            public String toString() {
                return "住址Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class IssuingAuthorityBean {
            /**
             * words : 钟秀分局交管
             */

            public String words;

            @Override
            public String toString() {
                return "发证单位Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class VehicleTypeBean {
            /**
             * words : 小型轿车
             */

            public String words;

            @Override
            public String toString() {
                return "车辆类型Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class BrandModelBean {
            /**
             * words : JAC7133HEV1
             */

            public String words;

            @Override
            public String toString() {
                return "品牌型号Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        /**
         * Dates are kept as recognized text and never parsed here. The sample uses full-width
         * dashes, so a date pattern with ASCII dashes would fail unless the text is normalised
         * first.
         */
        public static class IssueDateBean {
            /**
             * words : 2017－11－11
             */

            public String words;

            @Override
            public String toString() {
                return "发证日期Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class OwnerBean {
            public String words;

            @Override
            public String toString() {
                return "所有人Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class PlateNumberBean {
            public String words;

            @Override
            public String toString() {
                return "号牌号码Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class UseNatureBean {
            /**
             * words : 非营运
             */

            public String words;

            @Override
            public String toString() {
                return "使用性质Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        public static class EngineNumberBean {
            public String words;

            @Override
            public String toString() {
                return "发动机号码Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }

        /**
         * Same text-only storage as IssueDateBean, with the same full-width separators in the
         * sample.
         */
        public static class RegisterDateBean {
            /**
             * words : 2017－11－11
             */

            public String words;

            @Override
            public String toString() {
                return "注册日期Bean{" +
                        "words='" + words + '\'' +
                        '}';
            }
        }
    }
}
