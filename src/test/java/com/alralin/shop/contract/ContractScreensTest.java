package com.alralin.shop.contract;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.ui.my.activity.ContractPreviewActivity;
import com.alralin.shop.ui.my.model.ContractInfoModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contract screens: the preview of a contract handed over whole.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractScreensTest {

    @Test
    public void previewShowsTheContractItWasGiven() {
        ContractInfoModel.DataBean contract = new Gson().fromJson("{\"contractNumber\":\"HT-2024-0101\","
                + "\"clientName\":\"王小明\",\"idNumber\":\"110101199001011234\",\"clientPhone\":\"13800138000\"}",
                ContractInfoModel.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractPreviewActivity.class)
                .putExtra("CONTRACT_DATA", contract);
        ContractPreviewActivity activity = Robolectric.buildActivity(ContractPreviewActivity.class, intent).setup().get();

        assertEquals("HT-2024-0101", ((TextView) activity.findViewById(R.id.tv_contract_preview_contract_num)).getText().toString());
        assertEquals("王小明", ((TextView) activity.findViewById(R.id.tv_contract_preview_tenantry_name)).getText().toString());
        assertEquals("110101199001011234", ((TextView) activity.findViewById(R.id.tv_contract_preview_tenantry_idNumber)).getText().toString());
    }
}
