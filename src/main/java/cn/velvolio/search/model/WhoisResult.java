/*
 * Serializable holder of ten strings, filled by setters or, for domainName and status only, by the
 * two-argument constructor; toString prints every field.
 */
package cn.velvolio.search.model;

import java.io.Serializable;

public class WhoisResult implements Serializable{

	private String registrar;
	
	private String registrant;
	
	private String contact;
	
	private String phone;
	
	private String email;
	
	private String createDate;
	
	private String updateDate;
	
	private String expireDate;
	
	private String domainName;
	
	private String status;
	
	public WhoisResult(){
		
	}
	
	/**
	 * Sets only the domain name and the status; the other eight fields stay null until their
	 * setters run.
	 */
	public WhoisResult(String domainName, String status){
		this.domainName = domainName;
		this.status = status;
	}

	public String getRegistrar() {
		return registrar;
	}

	public void setRegistrar(String registrar) {
		this.registrar = registrar;
	}

	public String getCreateDate() {
		return createDate;
	}

	/**
	 * Registrant, contact, phone and email have setters but no getters, so toString is the only
	 * place in the shown code that reads them back.
	 */
	public void setRegistrant(String registrant) {
		this.registrant = registrant;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStatus() {
		return status;
	}

	public void setCreateDate(String createTime) {
		this.createDate = createTime;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setUpdateDate(String updateTime) {
		this.updateDate = updateTime;
	}

	public void setExpireDate(String expireTime) {
		this.expireDate = expireTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	

	@Override
	public String toString() {
		// String concatenation prints a null field as the text null: new WhoisResult("x", "ok")
		// gives "WhoisResult [domainName=x, registrar=null, …, status=ok]".
		return "WhoisResult [domainName=" + domainName + ", registrar="
				+ registrar + ", registrant=" + registrant + ", contact="
				+ contact + ", phone=" + phone + ", email=" + email
				+ ", createDate=" + createDate + ", updateDate=" + updateDate
				+ ", expireDate=" + expireDate + ", status=" + status + "]";
	}


}
