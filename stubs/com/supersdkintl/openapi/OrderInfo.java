/*
 * Setters only store; this stub's pay logs just count, product id, amount and currency.
 */
package com.supersdkintl.openapi;

/** Stand-in for the super SDK's type of this name: only what the game calls. */
public class OrderInfo {
    int productCount;
    String amount;
    String currency;
    String productId;
    String productName;
    String orderNo;
    String sign;
    String extend;
    String customInfo;
    RoleInfo roleInfo;

    public void setProductCount(int productCount) { this.productCount = productCount; }

    public void setAmount(String amount) { this.amount = amount; }

    public void setCurrency(String currency) { this.currency = currency; }

    public void setProductId(String productId) { this.productId = productId; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public void setSign(String sign) { this.sign = sign; }

    public void setExtend(String extend) { this.extend = extend; }

    public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }

    public void setRoleInfo(RoleInfo roleInfo) { this.roleInfo = roleInfo; }
}
