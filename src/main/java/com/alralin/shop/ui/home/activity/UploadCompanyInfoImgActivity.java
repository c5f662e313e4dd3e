/*
 * Lets the user pick one or two photos for a single company document and hands the chosen local
 * paths back to the calling screen as an activity result. A caller launches it through start or
 * startWithImages with a numeric image type and, optionally, the paths chosen before.
 * initIntentData reads these values. initView then uses the type to choose the title, hint texts
 * and placeholders, and whether the second slot is shown. Tapping a slot opens the picker through
 * selectImage, which writes into uploadImgs, and the complete button runs complete, which checks
 * the slots the type needs and only then returns the type and the array with RESULT_OK.
 */
package com.alralin.shop.ui.home.activity;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ImageLoader2;
import app.util.ImageUploader;
import app.util.StringUtils;
import app.util.ToastUtil;
import com.project.app.utils.SpanUtils;

import com.alralin.shop.Interface.OnClickableSpanListener;
import com.alralin.shop.Interface.OnSingleChoiceImageListener;
import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;

/**
 * Types 2 and 3 use two slots, front and back; every other type, including the default 1 and any
 * value without its own case, uses only slot 0.
 */
public class UploadCompanyInfoImgActivity extends BaseTooBarActivity implements View.OnClickListener {

    /**
     * Holds one path per slot, index 0 for the first image and index 1 for the second; other
     * methods index it directly, so it must keep at least two entries, which initIntentData
     * enforces.
     */
    public String[] uploadImgs=new String[2];
    /**
     * Overwritten in initIntentData, which falls back to 1 when the intent carries no type.
     */
    public int imageType=1;//上传图片类型

    public TextView titleText;
    public ImageView firstImage;
    public ImageView secondImage;
    public TextView claimTitle;
    public TextView claimText;
    public TextView errorTipTitle;
    public LinearLayout errorTipLayout;
    public TextView completeButton; //完成按钮

    /**
     * Opens the screen with both slots empty, so placeholders are shown and complete refuses to
     * finish until the user picks the needed images.
     */
    public static void start(Activity activity, int imgType, int resultCode){
        startWithImages(activity,imgType,new String[2],resultCode);
    }

    /**
     * resultCode is passed as the request code of startActivityForResult, so the caller matches on
     * it in onActivityResult; the returned intent carries TAG_TYPE_IMG and TAG_UPLOAD_IMG, set in
     * complete.
     */
    public static void startWithImages(Activity activity, int imgType, String[] imgs, int resultCode){
        Intent intent=new Intent(activity,UploadCompanyInfoImgActivity.class);
        intent.putExtra("UPLOAD_IMGS",imgs);
        intent.putExtra("IMAGE_TYPE",imgType);
        activity.startActivityForResult(intent,resultCode);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // These extra keys must match the ones written by startWithImages.
        uploadImgs=getIntent().getStringArrayExtra("UPLOAD_IMGS");
        imageType=getIntent().getIntExtra("IMAGE_TYPE", 1);
        // A missing array, or one with fewer than two entries (for example a single path), is
        // replaced by an empty pair so later reads of index 1 cannot go out of bounds; any path in
        // the short array is dropped.
        if (uploadImgs==null || uploadImgs.length <2){
            uploadImgs=new String[2];
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_company_info_img;
    }

    @Override
    public void initView() {
        titleText=(TextView) findViewById(R.id.tv_company_info_img_title);
        firstImage=(ImageView) findViewById(R.id.iv_company_info_img_1);
        secondImage=(ImageView) findViewById(R.id.iv_company_info_img_2);
        claimTitle=(TextView) findViewById(R.id.tv_company_info_img_claim_title);
        claimText=(TextView) findViewById(R.id.tv_company_info_img_claim);
        errorTipTitle=(TextView) findViewById(R.id.tv_company_info_img_error_tip_title);
        errorTipLayout=(LinearLayout) findViewById(R.id.tv_company_info_img_error_tip);
        completeButton=(TextView) findViewById(R.id.tv_company_info_img_complete);

        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        completeButton.setOnClickListener(this);


        // Java matches cases by value regardless of order, so the default branch placed first
        // still handles only types without their own case, for example 1 or 7, and shows the
        // business licence layout.
        switch (imageType){
            default:
                setTitle("上传营业执照");
                secondImage.setVisibility(View.GONE);
                errorTipTitle.setVisibility(View.VISIBLE);
                errorTipLayout.setVisibility(View.VISIBLE);
                titleText.setText("请拍摄并上传营业执照");
                claimTitle.setText("上传公司营业执照要求：");
                claimText.setText("1.保持营业执照清晰可见\n2.营业执照必须真实可用，勿弄虚作假");
                errorTipTitle.setText("拍摄营业执照标准");
                // The sample licence is set directly, and then the loader is given uploadImgs[0]
                // with that same sample as its placeholder.
                firstImage.setImageResource(R.mipmap.ic_company_business_license);
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_business_license,firstImage);
                break;
            // The ID card types show both slots, slot 0 with the front sample and slot 1 with the
            // back sample; the error tip layout stays visible but its title is hidden.
            case 2:
                setTitle("上传法人身份证");
                secondImage.setVisibility(View.VISIBLE);
                errorTipTitle.setVisibility(View.GONE);
                errorTipLayout.setVisibility(View.VISIBLE);
                titleText.setText("请拍摄并上传法人身份证照片");
                claimTitle.setText("拍摄身份证要求：");
                claimText.setText("1.请手持身份证拍照\n2.请确保照片的内容完整并清晰可见");
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_idcard_zm,firstImage);
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[1],R.mipmap.ic_company_idcard_fm,secondImage);
                break;

            case 5:
                setTitle("上传委托书");
                secondImage.setVisibility(View.GONE);
                errorTipTitle.setVisibility(View.GONE);
                errorTipLayout.setVisibility(View.GONE);
                titleText.setText("请上传委托书");
                claimTitle.setText("上传公司委托书：");
                claimText.setText("1.保持委托书图片清晰可见");
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_power_attorney,firstImage);
                break;

            case 4:
                setTitle("上传公司公章");
                secondImage.setVisibility(View.GONE);
                errorTipTitle.setVisibility(View.GONE);
                errorTipLayout.setVisibility(View.GONE);
                titleText.setText("请上传公司公章（png格式）");
                claimTitle.setText("上传公司公章要求：");
                claimText.setText("1.保持公章清晰可见\n2.上传公章必须是透明图片\n3.上传公章必须真实可用，勿弄虚作假");
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_power_corporate_seal,firstImage);
                // The second argument repeats the text set just above, and the third is the line
                // to style, the one requiring a transparent image.
                SpanUtils.setClickableSpan(claimText,"1.保持公章清晰可见\n2.上传公章必须是透明图片\n3.上传公章必须真实可用，勿弄虚作假", "2.上传公章必须是透明图片", new OnClickableSpanListener() {
                    @Override
                    public void updateDrawState(@NonNull CharSequence sequence, int len, TextPaint textPaint) {
                        // Draws that line red and bold with no underline so the transparency rule
                        // stands out from the other requirements.
                        textPaint.setUnderlineText(false);//不显示下划线
                        textPaint.setColor(getResources().getColor(R.color.color_FF0000));//设置文字颜色
                        textPaint.setFakeBoldText(true);
                    }

                    @Override
                    public void onClick(@NonNull CharSequence sequence) {

                    }
                });
                break;
            case 3:
                setTitle("上传委托人身份证");
                secondImage.setVisibility(View.VISIBLE);
                errorTipTitle.setVisibility(View.GONE);
                errorTipLayout.setVisibility(View.VISIBLE);
                titleText.setText("请拍摄并上传委托人身份证照片");
                claimTitle.setText("拍摄身份证要求：");
                claimText.setText("1.请手持身份证拍照\n2.请确保照片的内容完整并清晰可见");
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_idcard_zm,firstImage);
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[1],R.mipmap.ic_company_idcard_fm,secondImage);
                break;
            case 6:
                setTitle("上传公司附件");
                secondImage.setVisibility(View.GONE);
                errorTipTitle.setVisibility(View.GONE);
                errorTipLayout.setVisibility(View.GONE);
                titleText.setText("请上传公司附件");
                claimTitle.setText("上传公司附件要求：");
                claimText.setText("1.保持委托书图片清晰可见");
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_attachment,firstImage);
                break;
            case 11 :
                setTitle("上传凭证");
                secondImage.setVisibility(View.GONE);
                errorTipTitle.setVisibility(View.GONE);
                errorTipLayout.setVisibility(View.GONE);
                titleText.setText("请上传缴费凭证");
                claimTitle.setText("上传缴费凭证要求：");
                claimText.setText("1.保持缴费凭证图片清晰可见\n2.缴费凭证必须真实，勿造虚弄假");
                ImageLoader2.loadWithPlaceholder(this,uploadImgs[0],R.mipmap.ic_company_payment,firstImage);
                break;
        }
    }



    @Override
    public void onClick(View view) {
        // The slot views map to indexes 0 and 1 in uploadImgs; the second view is GONE for every
        // type except 2 and 3, so index 1 is written only for ID cards.
        switch (view.getId()){
            case R.id.iv_company_info_img_1:
                selectImage(0);
                break;
            case R.id.iv_company_info_img_2:
                selectImage(1);
                break;
            case R.id.tv_company_info_img_complete:
                complete();
                break;
            default:break;
        }
    }

    //检查所有图片有没有上传
    private void complete(){
        // Cases 2 and 3 check the front and then the back, so with both missing only the front
        // message appears; when both are present, break leads to the result code below.
        switch (imageType){
            case 3:
            case 2: {
                //检查身份证两张照片是否有已选择
                if (StringUtils.isEmpty(uploadImgs[0])){
                    ToastUtil.showShort(this,"请上传 身份证正面面");
                    return;
                }else if (StringUtils.isEmpty(uploadImgs[1])){
                    ToastUtil.showShort(this,"请上传 身份证反面");
                    return;
                }
            }
            break;
            // default sits with the single-image cases and falls through into them, so any other
            // type, including 1, needs only uploadImgs[0]; slot 1 is not checked even if it holds
            // a path.
            default:
            case 4:
            case 6:
            case 5:
            case 11:
                //单张图片
                if (StringUtils.isEmpty(uploadImgs[0])){
                    // Chooses the toast text by type; type 1 and any unlisted value get the
                    // business licence message through default.
                    switch (imageType){
                        case 6:
                            ToastUtil.showShort(this,"请上传 公司附件");
                            break;
                        default:
                            ToastUtil.showShort(this,"请上传 营业执照");
                            break;
                        case 4:
                            ToastUtil.showShort(this,"请上传 企业公章");
                            break;
                        case 5:
                            ToastUtil.showShort(this,"请上传 授权委托书");
                            break;
                        case 11:
                            ToastUtil.showShort(this,"请上传 缴费凭证");
                            break;
                    }
                    return;
                }
                break;
        }
        //执行完毕,返回数据到调用界面
        Intent intent = new Intent();
        intent.putExtra("TAG_TYPE_IMG",imageType);
        intent.putExtra("TAG_UPLOAD_IMG",uploadImgs);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * 选择一张照片
     * @param position  点击位置 0的照片还是1
     */
    private void selectImage(final int position){
        // The path arrives in a callback, so the slot index is captured as a final parameter and
        // uploadImgs changes only inside that callback.
        ImageUploader.pickSingleImage(this, new OnSingleChoiceImageListener() {
            @Override
            public void OnSingleChoiceImage(String path) {
                // The path is stored before the view is redrawn, so complete sees the new choice
                // as soon as the callback has run.
                uploadImgs[position]=path;
                switch (position){
                    case 0:
                        // The placeholders here must stay in step with the ones in initView, or
                        // the picture shown after picking differs from the first render.
                        switch (imageType){
                            case 2:
                            case 3:
                                //身份证正面
                                ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_idcard_zm,firstImage);
                                break;
                            // As in initView, default covers type 1 and any unlisted type with the
                            // licence placeholder.
                            default:
                                //执照
                                ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_business_license,firstImage);
                                break;
                            case 5:
                                //委托书
                                ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_power_attorney,firstImage);
                                break;
                            case 4:
                                ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_power_corporate_seal,firstImage);
                                break;
                            case 6:
                                ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_attachment,firstImage);
                                break;
                            case 11:
                                ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_payment,firstImage);
                                break;
                        }
                        break;
                    case 1:
                        // Slot 1 always uses the back-of-card sample, which matches initView for
                        // types 2 and 3, the only types that show the second view.
                        ImageLoader2.loadWithPlaceholder(UploadCompanyInfoImgActivity.this,path,R.mipmap.ic_company_idcard_fm,secondImage);
                        break;
                }
            }
        });
    }
}
