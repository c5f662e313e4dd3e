package com.alralin.shop.ui.my.model;

/**
 * One company bill: the shape of BillInfoModel (its DataBean with theme, tbWorkBillList and each item's
 * payTicket), from the company endpoint.
 */
public class CompanyBillInfoModel extends BillInfoModel {
}
