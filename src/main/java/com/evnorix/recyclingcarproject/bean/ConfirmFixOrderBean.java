/*
 * Bundles the choices collected for confirming an order: a unit, a contract, the chosen contract
 * rows, fix rows, and order text fields. It implements Serializable, so Java serialization needs
 * every field's runtime value to be serializable too, which ContractBean and its nested row type
 * provide.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmFixOrderBean implements Serializable{


    public SaleUnitBean saleUnitBean;
    public ContractBean contractBean;
    /**
     * Uses the same ContractBean.SolidWasteTypeBean type as a contract's solid_waste_type list, so
     * rows can move from a contract into this list without conversion.
     */
    public List<ContractBean.SolidWasteTypeBean> saleTypeList;
    public List<SaleFixBean> saleFixBeanList;

    public String orderType;//1客户收货开单 2客户出货开单 3合同收货开单
    public String orderPrice;//下单价格
    public String fixInfo;//收货或送货详细地址，手动填写，非省市区，如无，默认发货客户默认地址
    public String hasBill;//0不需要发票 1需要发票
    //合同相关
    public String dayNum;//提货数量
    public String dayTime;//提货日期
    public String remark;//备注

    /**
     * Prints every field; the nested beans and lists appear through their own toString.
     */
    @Override
    public String toString() {
        return "ConfirmFixOrderBean{" +
                "saleUnitBean=" + saleUnitBean +
                ", contractBean=" + contractBean +
                ", saleTypeList=" + saleTypeList +
                ", saleFixBeanList=" + saleFixBeanList +
                ", orderType='" + orderType + '\'' +
                ", orderPrice='" + orderPrice + '\'' +
                ", fixInfo='" + fixInfo + '\'' +
                ", hasBill='" + hasBill + '\'' +
                ", dayNum='" + dayNum + '\'' +
                ", dayTime='" + dayTime + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
