/* Stand-in for the SG pay framework: the product a game sells, price in fen. */
package com.sg.brironor.pay;

public class PayInfo {
  public final int price;
  public final String name;

  public PayInfo(int price, String name) {
    this.price = price;
    this.name = name;
  }
}
