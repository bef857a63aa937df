/*
 * Forwards an upload result to a CreateSaleOrderA instance. The constructor captures that instance
 * and fifteen string values. When UploadUtil's onPostResultListener fires, onResult passes all
 * fifteen values, in their captured order and followed by the result string, to the instance's
 * _lambda$uploadPayUrl$21$CreateSaleOrderA method. The listener keeps no other state and does no
 * work of its own.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import com.evnorix.recyclingcarproject.utils.UploadUtil;

// $FF: synthetic class
public final class PayUrlUploadListener implements UploadUtil.onPostResultListener {
   /**
    * Receiver of the forwarded call. It is fixed at construction and used for every result.
    */
   public final CreateSaleOrderA target;
   public final String arg$1;
   public final String arg$2;
   public final String arg$3;
   public final String arg$4;
   public final String arg$5;
   public final String arg$6;
   public final String arg$7;
   public final String arg$8;
   public final String arg$9;
   public final String arg$10;
   public final String arg$11;
   public final String arg$12;
   public final String arg$13;
   public final String arg$14;
   public final String arg$15;

   /**
    * Argument order matters: arg$1 through arg$15 are passed on by position, so swapping two here
    * swaps them in the forwarded call.
    */
   public PayUrlUploadListener(CreateSaleOrderA target, String arg$1, String arg$2, String arg$3, String arg$4, String arg$5, String arg$6, String arg$7, String arg$8, String arg$9, String arg$10, String arg$11, String arg$12, String arg$13, String arg$14, String arg$15) {
      this.target = target;
      this.arg$1 = arg$1;
      this.arg$2 = arg$2;
      this.arg$3 = arg$3;
      this.arg$4 = arg$4;
      this.arg$5 = arg$5;
      this.arg$6 = arg$6;
      this.arg$7 = arg$7;
      this.arg$8 = arg$8;
      this.arg$9 = arg$9;
      this.arg$10 = arg$10;
      this.arg$11 = arg$11;
      this.arg$12 = arg$12;
      this.arg$13 = arg$13;
      this.arg$14 = arg$14;
      this.arg$15 = arg$15;
   }

   @Override
   public final void onResult(String result) {
      // The upload result is passed last, after the fifteen captured strings, and every field is
      // handed over exactly as stored.
      this.target._lambda$uploadPayUrl$21$CreateSaleOrderA(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, result);
   }
}
