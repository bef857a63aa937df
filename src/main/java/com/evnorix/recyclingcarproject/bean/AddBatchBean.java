/*
 * Plain serializable holder of eight string fields (price, weight, liftWay, prov, city, area,
 * address, carInfo) whose names match the keys in the sample below, with a toString for logging.
 */
package com.evnorix.recyclingcarproject.bean;

import java.io.Serializable;

public class AddBatchBean implements Serializable {

    /**
     * price : -1
     * weight : 0
     * liftWay : -1
     * prov : -1
     * city : -1
     * area : -1
     * address :
     * carInfo : -1
     */

    public String price;
    public String weight;
    public String liftWay;
    public String prov;
    public String city;
    public String area;
    public String address;
    public String carInfo;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an unset field prints as price='null' and an
        // empty one as price=''.
        return "AddBatchBean{" +
                "price='" + price + '\'' +
                ", weight='" + weight + '\'' +
                ", liftWay='" + liftWay + '\'' +
                ", prov='" + prov + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", carInfo='" + carInfo + '\'' +
                '}';
    }
}
