package com.nordenia.wlboa.model;

import java.io.Serializable;

public class TaskDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
