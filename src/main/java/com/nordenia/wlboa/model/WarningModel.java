package com.nordenia.wlboa.model;

import java.io.Serializable;

public class WarningModel implements Serializable {

	private static final long serialVersionUID = -8120351060386788667L;

	public String vchtype;
	public String vchcode;
	public String content;
	public String receiver;
	public String createtime;

	public interface TAG {
		String VCHTYPE = "vchtype";
		String VCHCODE = "vchcode";
		String CONTENT = "content";
		String RECEIVER = "receiver";
		String CREATETIME = "createtime";
	}
}
