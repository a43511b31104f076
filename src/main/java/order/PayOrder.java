/*
 * A mutable order holding the amount to pay and an optional goods id.
 */
package order;

/**
 * An order to pay: the sum in fen (1/100 yuan) and, for a role purchase, the goods' id.
 */
public class PayOrder {

    private int money;
    private String goodsId;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * Sets the same field as setMoney. For example, 6 yuan is 600.
     */
    public void setAmount(int amount) {
        this.money = amount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
