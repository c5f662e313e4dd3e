/*
 * Read-only contract preview. It takes the contract object passed in the launching intent and
 * shows the contract number in two places, plus the tenant's name, ID number and phone. Nothing is
 * requested from the network, and initData is left empty.
 */
package com.alralin.shop.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.my.model.ContractInfoModel;

public class ContractPreviewActivity
        extends BaseTooBarActivity {

    public TextView contractNumberOne;
    public TextView contractNumber;
    public TextView tenantName;
    public TextView tenantIdNumber;
    public TextView tenantPhone;

    public ContractInfoModel.DataBean contract;

    /**
     * 跳转
     *
     * @param context
     */
    public static void start(Context context, ContractInfoModel.DataBean contract) {

        Intent intent = new Intent(context, ContractPreviewActivity.class);
        intent.putExtra("CONTRACT_DATA", contract);
        context.startActivity(intent);
    }

    @Override
    public void initBeforeLayout() {
        super.initBeforeLayout();
        // This is null when the extra is missing, and then bindContract leaves every view with its
        // layout text.
        contract = (ContractInfoModel.DataBean) getIntent().getSerializableExtra("CONTRACT_DATA");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_preview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitleText("合同预览");
    }

    @Override
    public void initData2() {
        contractNumberOne = (TextView) findViewById(R.id.tv_contract_preview_contract_num_one);
        contractNumber = (TextView) findViewById(R.id.tv_contract_preview_contract_num);
        tenantName = (TextView) findViewById(R.id.tv_contract_preview_tenantry_name);
        tenantIdNumber = (TextView) findViewById(R.id.tv_contract_preview_tenantry_idNumber);
        tenantPhone = (TextView) findViewById(R.id.tv_contract_preview_tenantry_phone);
        // Binding runs here because the text views were only just found above; calling it earlier
        // would write to null fields.
        bindContract();
    }

    private void bindContract() {

        if (contract == null) return;

        contractNumberOne.setText(contract.getContractNumber());
        contractNumber.setText(contract.getContractNumber());
        tenantName.setText(contract.getClientName());
        tenantIdNumber.setText(contract.getIdNumber());
        tenantPhone.setText(contract.getClientPhone());
    }
}
