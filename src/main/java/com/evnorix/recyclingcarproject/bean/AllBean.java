/*
 * Groups nine blocks of figures into nested beans: car stage counts, three order summaries for
 * spare parts, solid waste and steel scrap, a KPI block, a pretreatment KPI block, one steel scrap
 * stock record, and lists of solid and hazardous waste stock records. Each nested class is a
 * static holder with public fields named after the sample keys and its own toString, and
 * AllBean.toString calls each of these in turn. Every count and amount is a String except
 * HazardousWasteListBean.price, which is a double. Neither AllBean nor any nested class implements
 * Serializable.
 */
package com.evnorix.recyclingcarproject.bean;

import java.util.List;

public class AllBean {

    /**
     * car_info : {"car_total":"","wait_tuo":"","wait_cheng":"","wait_gui":"","wait_he_yan":"","wait_chai_zu":"","wait_yu_chu_li":"","wait_chai":"","wait_ru_ku":"","over_ru_ku":""}
     * spare_parts_order_info : {"spare_parts_order_num":"","spare_parts_order_wait_chu_ku":"","spare_parts_order_over_chu_ku":"","spare_parts_order_wait_pay":""}
     * solid_waste_order_info : {"solid_waste_order_num":"","solid_waste_order_wait_chu_ku":"","solid_waste_order_over_chu_ku":"","solid_waste_order_yu_jing":""}
     * steel_scrap_order_info : {"steel_scrap_order_num":"","steel_scrap_order_wait_chu_ku":"","steel_scrap_order_over_chu_ku":"","steel_scrap_order_yu_jing":""}
     * kpi : {"pa_enter_customer_num":"","pa_transacted_customer_num":"","over_car_num":"","this_month_enter_customer_num":"","this_month_transacted_customer_num":"","history_num":""}
     * pretreatment_kpi : {"pretreatment_spare_parts_num":"","pretreatment_spare_parts_price":"","pretreatment_solid_wastes_num":"","pretreatment_solid_waste_price":"","pretreatment_steel_scrap_num":"","pretreatment_steel_scrap_price":"","pretreatment_history_spare_parts_num":"","pretreatment_history_spare_parts_price":"","pretreatment_history_solid_wastes_num":"","pretreatment_history_solid_wastes_price":"","pretreatment_history_steel_scrap_num":"","pretreatment_history_steel_scrap_price":""}
     * SteelScrapList : {"class_type_name":"","ru_kg":"","ku_kg":"","price":"","warning":""}
     * SolidWasteList : [{"id":"","class_type_name":"","warning":"","ru_kg":"","ku_kg":"","price":""}]
     * hazardousWasteList : [{"id":"","class_type_name":"","warning":"","ru_kg":"","ku_kg":"","price":""}]
     */

    public CarInfoBean car_info;
    public SparePartsOrderInfoBean spare_parts_order_info;
    public SolidWasteOrderInfoBean solid_waste_order_info;
    public SteelScrapOrderInfoBean steel_scrap_order_info;
    public KpiBean kpi;
    public PretreatmentKpiBean pretreatment_kpi;
    /**
     * A single object, not a list, although the two stock fields after it are lists; the name
     * keeps the capitalised key SteelScrapList exactly.
     */
    public SteelScrapListBean SteelScrapList;
    /**
     * Capitalised like its key, while hazardousWasteList below starts in lower case, so each field
     * must keep the case of its own key.
     */
    public List<SolidWasteListBean> SolidWasteList;
    public List<HazardousWasteListBean> hazardousWasteList;

    @Override
    public String toString() {
        // Nested beans print through their own toString; an unset block prints as null, and an
        // empty list prints as [], e.g. SolidWasteList=[].
        return "AllBean{" +
                "car_info=" + car_info +
                ", spare_parts_order_info=" + spare_parts_order_info +
                ", solid_waste_order_info=" + solid_waste_order_info +
                ", steel_scrap_order_info=" + steel_scrap_order_info +
                ", kpi=" + kpi +
                ", pretreatment_kpi=" + pretreatment_kpi +
                ", SteelScrapList=" + SteelScrapList +
                ", SolidWasteList=" + SolidWasteList +
                ", hazardousWasteList=" + hazardousWasteList +
                '}';
    }

    /**
     * Per-stage car counts, all Strings and all empty in the sample, so a reader may get ""
     * instead of a number; Integer.parseInt on an empty string throws NumberFormatException, so
     * check before parsing.
     */
    public static class CarInfoBean {
        /**
         * car_total :
         * wait_tuo :
         * wait_cheng :
         * wait_gui :
         * wait_he_yan :
         * wait_chai_zu :
         * wait_yu_chu_li :
         * wait_chai :
         * wait_ru_ku :
         * over_ru_ku :
         */

        public String car_total;//车辆总数
        public String wait_tuo;
        public String wait_cheng;//待称重的
        public String wait_gui;//待归的
        public String wait_he_yan;//待核验的
        public String wait_chai_zu;//待拆组的
        public String wait_yu_chu_li;//待预处理的
        public String wait_chai;//待拆解的
        public String wait_ru_ku;//待入库的
        public String over_ru_ku;//已入库的

        @Override
        public String toString() {
            // Values print unquoted, so an empty count shows as car_total=, followed by the next
            // field, and an unset one as car_total=null.
            return "CarInfoBean{" +
                    "car_total=" + car_total +
                    ", wait_tuo=" + wait_tuo +
                    ", wait_cheng=" + wait_cheng +
                    ", wait_gui=" + wait_gui +
                    ", wait_he_yan=" + wait_he_yan +
                    ", wait_chai_zu=" + wait_chai_zu +
                    ", wait_yu_chu_li=" + wait_yu_chu_li +
                    ", wait_chai=" + wait_chai +
                    ", wait_ru_ku=" + wait_ru_ku +
                    ", over_ru_ku=" + over_ru_ku +
                    '}';
        }
    }

    /**
     * Same shape as the solid waste and steel scrap order blocks, except that its fourth field is
     * spare_parts_order_wait_pay rather than a yu_jing field.
     */
    public static class SparePartsOrderInfoBean {
        /**
         * spare_parts_order_num :
         * spare_parts_order_wait_chu_ku :
         * spare_parts_order_over_chu_ku :
         * spare_parts_order_wait_pay :
         */

        public String spare_parts_order_num;
        public String spare_parts_order_wait_chu_ku;
        public String spare_parts_order_over_chu_ku;
        public String spare_parts_order_wait_pay;

        @Override
        public String toString() {
            return "SparePartsOrderInfoBean{" +
                    "spare_parts_order_num=" + spare_parts_order_num +
                    ", spare_parts_order_wait_chu_ku=" + spare_parts_order_wait_chu_ku +
                    ", spare_parts_order_over_chu_ku=" + spare_parts_order_over_chu_ku +
                    ", spare_parts_order_wait_pay=" + spare_parts_order_wait_pay +
                    '}';
        }
    }

    /**
     * Parallels SteelScrapOrderInfoBean field for field, with every name carrying the
     * solid_waste_order_ prefix from its key.
     */
    public static class SolidWasteOrderInfoBean {
        /**
         * solid_waste_order_num :
         * solid_waste_order_wait_chu_ku :
         * solid_waste_order_over_chu_ku :
         * solid_waste_order_yu_jing :
         */

        public String solid_waste_order_num;
        public String solid_waste_order_wait_chu_ku;
        public String solid_waste_order_over_chu_ku;
        public String solid_waste_order_yu_jing;

        @Override
        public String toString() {
            // Unquoted values, as in the other order blocks, so an empty string leaves nothing
            // after the equals sign.
            return "SolidWasteOrderInfoBean{" +
                    "solid_waste_order_num=" + solid_waste_order_num +
                    ", solid_waste_order_wait_chu_ku=" + solid_waste_order_wait_chu_ku +
                    ", solid_waste_order_over_chu_ku=" + solid_waste_order_over_chu_ku +
                    ", solid_waste_order_yu_jing=" + solid_waste_order_yu_jing +
                    '}';
        }
    }

    /**
     * Steel scrap counterpart of SolidWasteOrderInfoBean, with the steel_scrap_order_ prefix on
     * every field.
     */
    public static class SteelScrapOrderInfoBean {
        /**
         * steel_scrap_order_num :
         * steel_scrap_order_wait_chu_ku :
         * steel_scrap_order_over_chu_ku :
         * steel_scrap_order_yu_jing :
         */

        public String steel_scrap_order_num;
        public String steel_scrap_order_wait_chu_ku;
        public String steel_scrap_order_over_chu_ku;
        public String steel_scrap_order_yu_jing;

        @Override
        public String toString() {
            return "SteelScrapOrderInfoBean{" +
                    "steel_scrap_order_num=" + steel_scrap_order_num +
                    ", steel_scrap_order_wait_chu_ku=" + steel_scrap_order_wait_chu_ku +
                    ", steel_scrap_order_over_chu_ku=" + steel_scrap_order_over_chu_ku +
                    ", steel_scrap_order_yu_jing=" + steel_scrap_order_yu_jing +
                    '}';
        }
    }

    /**
     * Distinct from BusinessUserInfoBean.KpiBean, which shares the class name but holds only two
     * of these keys plus two int counters.
     */
    public static class KpiBean {
        /**
         * pa_enter_customer_num :
         * pa_transacted_customer_num :
         * over_car_num :
         * this_month_enter_customer_num :
         * this_month_transacted_customer_num :
         * history_num :
         */

        public String pa_enter_customer_num;//签约客户
        public String pa_transacted_customer_num;//成交客户
        public String over_car_num;//已入库
        public String this_month_enter_customer_num;//本月
        public String this_month_transacted_customer_num;//成交
        public String history_num;//历史

        @Override
        public String toString() {
            // Only the first two values are quoted; from over_car_num onward they print bare, e.g.
            // over_car_num=21 rather than over_car_num='21'.
            return "KpiBean{" +
                    "pa_enter_customer_num='" + pa_enter_customer_num + '\'' +
                    ", pa_transacted_customer_num='" + pa_transacted_customer_num + '\'' +
                    ", over_car_num=" + over_car_num +
                    ", this_month_enter_customer_num=" + this_month_enter_customer_num +
                    ", this_month_transacted_customer_num=" + this_month_transacted_customer_num +
                    ", history_num=" + history_num +
                    '}';
        }
    }

    /**
     * Six num/price pairs covering spare parts, solid waste and steel scrap, each as a current
     * pair and a history pair.
     */
    public static class PretreatmentKpiBean {
        /**
         * pretreatment_spare_parts_num :
         * pretreatment_spare_parts_price :
         * pretreatment_solid_wastes_num :
         * pretreatment_solid_waste_price :
         * pretreatment_steel_scrap_num :
         * pretreatment_steel_scrap_price :
         * pretreatment_history_spare_parts_num :
         * pretreatment_history_spare_parts_price :
         * pretreatment_history_solid_wastes_num :
         * pretreatment_history_solid_wastes_price :
         * pretreatment_history_steel_scrap_num :
         * pretreatment_history_steel_scrap_price :
         */

        public String pretreatment_spare_parts_num;
        public String pretreatment_spare_parts_price;
        public String pretreatment_solid_wastes_num;
        /**
         * The key here is pretreatment_solid_waste_price, while its count partner is
         * pretreatment_solid_wastes_num; the names follow the keys letter for letter, so changing
         * either spelling makes it stop matching its sample key.
         */
        public String pretreatment_solid_waste_price;
        public String pretreatment_steel_scrap_num;
        public String pretreatment_steel_scrap_price;
        public String pretreatment_history_spare_parts_num;
        public String pretreatment_history_spare_parts_price;
        public String pretreatment_history_solid_wastes_num;
        public String pretreatment_history_solid_wastes_price;
        public String pretreatment_history_steel_scrap_num;
        public String pretreatment_history_steel_scrap_price;

        @Override
        public String toString() {
            // Prints all twelve fields unquoted, in declaration order.
            return "PretreatmentKpiBean{" +
                    "pretreatment_spare_parts_num=" + pretreatment_spare_parts_num +
                    ", pretreatment_spare_parts_price=" + pretreatment_spare_parts_price +
                    ", pretreatment_solid_wastes_num=" + pretreatment_solid_wastes_num +
                    ", pretreatment_solid_waste_price=" + pretreatment_solid_waste_price +
                    ", pretreatment_steel_scrap_num=" + pretreatment_steel_scrap_num +
                    ", pretreatment_steel_scrap_price=" + pretreatment_steel_scrap_price +
                    ", pretreatment_history_spare_parts_num=" + pretreatment_history_spare_parts_num +
                    ", pretreatment_history_spare_parts_price=" + pretreatment_history_spare_parts_price +
                    ", pretreatment_history_solid_wastes_num=" + pretreatment_history_solid_wastes_num +
                    ", pretreatment_history_solid_wastes_price=" + pretreatment_history_solid_wastes_price +
                    ", pretreatment_history_steel_scrap_num=" + pretreatment_history_steel_scrap_num +
                    ", pretreatment_history_steel_scrap_price=" + pretreatment_history_steel_scrap_price +
                    '}';
        }
    }

    /**
     * Unlike the solid and hazardous waste records it has no id field; ru_kg, ku_kg and price are
     * Strings.
     */
    public static class SteelScrapListBean {
        /**
         * class_type_name :
         * ru_kg :
         * ku_kg :
         * price :
         * warning :
         */

        public String class_type_name;
        public String ru_kg;
        public String ku_kg;
        public String price;
        public String warning;

        @Override
        public String toString() {
            // Quotes only class_type_name and warning; ru_kg, ku_kg and price print bare.
            return "SteelScrapListBean{" +
                    "class_type_name='" + class_type_name + '\'' +
                    ", ru_kg=" + ru_kg +
                    ", ku_kg=" + ku_kg +
                    ", price=" + price +
                    ", warning='" + warning + '\'' +
                    '}';
        }
    }

    /**
     * Has the same six keys as HazardousWasteListBean, but here price is a String.
     */
    public static class SolidWasteListBean {
        /**
         * id :
         * class_type_name :
         * warning :
         * ru_kg :
         * ku_kg :
         * price :
         */

        public String id;
        public String class_type_name;
        public String warning;
        public String ru_kg;
        public String ku_kg;
        public String price;

        @Override
        public String toString() {
            return "SolidWasteListBean{" +
                    "id='" + id + '\'' +
                    ", class_type_name='" + class_type_name + '\'' +
                    ", warning='" + warning + '\'' +
                    ", ru_kg=" + ru_kg +
                    ", ku_kg=" + ku_kg +
                    ", price=" + price +
                    '}';
        }
    }

    /**
     * Shares its keys with SolidWasteListBean; only the type of price differs.
     */
    public static class HazardousWasteListBean {
        /**
         * id :
         * class_type_name :
         * warning :
         * ru_kg :
         * ku_kg :
         * price :
         */

        public String id;
        public String class_type_name;
        public String warning;
        public String ru_kg;
        public String ku_kg;
        /**
         * A double, so an unset price stays 0.0 and prints as price=0.0 rather than null; changing
         * the type would alter both what readers get and how it prints.
         */
        public double price;

        @Override
        public String toString() {
            // Same layout as SolidWasteListBean.toString: id, class_type_name and warning are
            // quoted, and the rest print bare.
            return "HazardousWasteListBean{" +
                    "id='" + id + '\'' +
                    ", class_type_name='" + class_type_name + '\'' +
                    ", warning='" + warning + '\'' +
                    ", ru_kg=" + ru_kg +
                    ", ku_kg=" + ku_kg +
                    ", price=" + price +
                    '}';
        }
    }
}
