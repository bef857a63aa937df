/*
 * Holds one contract with its totals and dates as text and a list of SolidWasteTypeBean rows. Both
 * the outer class and the row class implement Serializable, so a whole contract with its rows can
 * be written by Java serialization and passed inside ConfirmFixOrderBean.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;
import java.util.List;

public class ContractBean implements Serializable {

    public String id;
    public String contract_name;//名称
    public String type;//合同类型 1收货合同 2出消合同
    /**
     * Tonnage and quantity fields are text; compare or subtract them only after parsing, and
     * expect null when a key was absent.
     */
    public String weight;//合同吨位
    public String start_time;//开始时间
    public String end_time;//结束时间
    public String day_num;//最多提货数量
    public String shou_weight;//已收数量
    public String day_date;//最近提货日期
    /**
     * Null until set; toString prints it through each row's toString.
     */
    public List<SolidWasteTypeBean> solid_waste_type;

    @Override
    public String toString() {
        return "ContractBean{" +
                "id='" + id + '\'' +
                ", contract_name='" + contract_name + '\'' +
                ", type='" + type + '\'' +
                ", weight='" + weight + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", day_num='" + day_num + '\'' +
                ", shou_weight=" + shou_weight +
                ", solid_waste_type=" + solid_waste_type +
                '}';
    }

    /**
     * The row class must be Serializable itself: serializing a ContractBean whose list holds rows
     * that are not would throw NotSerializableException.
     */
    public static class SolidWasteTypeBean implements Serializable {
        public String id;//明细id
        public String contract_id;//合同id
        public String type;//合同类型 1收货合同 2出消合同

        public String sw_type_id;//品种id
        public String sw_type_name;//品种名称

        /**
         * weight, ku_kg and price are separate strings; e.g. weight "10" and ku_kg "4" give 6 only
         * after the caller parses both.
         */
        public String weight;//数量
        public String ku_kg;//已提kg
        public String price;//价格

        /**
         * Not transient, so the selection is written along with the row when serialized; it starts
         * false, and toString leaves it out.
         */
        public boolean select;//选中
        @Override
        public String toString() {
            return "SolidWasteTypeBean{" +
                    "id='" + id + '\'' +
                    ", contract_id='" + contract_id + '\'' +
                    ", type='" + type + '\'' +
                    ", sw_type_id='" + sw_type_id + '\'' +
                    ", sw_type_name='" + sw_type_name + '\'' +
                    ", weight='" + weight + '\'' +
                    ", ku_kg='" + ku_kg + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }
}
