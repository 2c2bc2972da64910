package com.bralatro.youxu.agenda;

public enum DialogResult2 {

	OK, CANCAL;

}
