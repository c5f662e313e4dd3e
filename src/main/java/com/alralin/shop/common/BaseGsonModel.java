package com.alralin.shop.common;

/**
 * An answer read with Gson into no more than code and msg: HttpClient gives one when the caller asks
 * for BaseModel.
 */
public class BaseGsonModel extends BaseModel {
}
