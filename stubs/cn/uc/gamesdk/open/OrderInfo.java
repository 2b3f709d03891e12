// Stand-in for the UC game SDK's paid order.
package cn.uc.gamesdk.open;

public class OrderInfo {
	private final PaymentInfo payment;

	public OrderInfo(PaymentInfo payment) {
		this.payment = payment;
	}

	public String getOrderId() {
		return payment.transactionNumCP;
	}

	public float getOrderAmount() {
		return payment.amount;
	}

	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "stand-in";
	}
}
