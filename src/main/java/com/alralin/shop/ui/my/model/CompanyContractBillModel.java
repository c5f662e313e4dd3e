package com.alralin.shop.ui.my.model;

/**
 * One page of the company's contracts with their rent bills: the same shape as ContractBillModel
 * (its DataBean, ListBean and TbRentBillListBean), from the company endpoint.
 */
public class CompanyContractBillModel extends ContractBillModel {
}
