/*
 * Plain holder for a result code, messages and one extra String, with getters and setters and no
 * logic.
 */
package com.ixnezo.shoushua.data;

public class NetResult {
	
    private Integer Errorcode;

    private String errorMsg;

    private String resultCode;
    
    private String returnMessage;

    private String cankaohao;

	public String getCankaohao() {
		return cankaohao;
	}

	public void setCankaohao(String cankaohao) {
		this.cankaohao = cankaohao;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * getMessage and setMessage read and write errorMsg.
	 */
	public String getMessage() {
		return errorMsg;
	}

	public void setMessage(String message) {
		this.errorMsg = message;
	}

	/**
	 * Integer, so it stays null until set, and unboxing a null into int throws
	 * NullPointerException.
	 */
	public Integer getErrorcode() {
		return Errorcode;
	}

	public void setErrorcode(Integer errorcode) {
		Errorcode = errorcode;
	}

	public String getReturnMessage() {
		return returnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

}
