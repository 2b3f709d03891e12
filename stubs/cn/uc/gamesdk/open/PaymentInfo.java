// Stand-in for the UC game SDK's payment request.
package cn.uc.gamesdk.open;

public class PaymentInfo {
	String customInfo, roleId, roleName, grade, notifyUrl, transactionNumCP;
	float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}

	@Override
	public String toString() {
		return "amount=" + amount + " roleId=" + roleId + " roleName=" + roleName + " grade=" + grade
				+ " customInfo=" + customInfo + " notifyUrl=" + notifyUrl + " transactionNumCP=" + transactionNumCP;
	}
}
