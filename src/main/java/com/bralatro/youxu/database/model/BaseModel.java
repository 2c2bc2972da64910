package com.bralatro.youxu.database.model;

/**
 * 其他模型类的父类
 */
public class BaseModel {
}
