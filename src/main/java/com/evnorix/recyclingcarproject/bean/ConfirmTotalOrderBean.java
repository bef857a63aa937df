package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

/**
 * Same Serializable rule as ConfirmFixOrderBean. Holds one SaleTotalBean instead of per-item
 * lists.
 */
public class ConfirmTotalOrderBean implements Serializable{


    public SaleUnitBean saleUnitBean;
    public ContractBean contractBean;
    public SaleTotalBean saleTotalBean;
    public String orderType;//1客户收货开单 2客户出货开单 3合同收货开单
    public String orderPrice;//下单价格
    public String hasBill;//0不需要发票 1需要发票

    //合同相关
    public String dayNum;//提货数量
    public String dayTime;//提货日期
    public String remark;//备注


}
