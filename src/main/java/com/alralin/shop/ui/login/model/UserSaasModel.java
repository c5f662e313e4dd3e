/*
 * Holds a tenant's mall settings response: a BaseModel subclass whose data field carries a
 * DataBean with page title, logo, icons, record number, domain and agreement texts. Every String
 * getter here returns the stored value unchanged, null included, unlike the empty-string defaults
 * in UserInfoModel. The two int fields read 0 when unset, and setters store their arguments as
 * given.
 */
package com.alralin.shop.ui.login.model;

import com.alralin.shop.common.BaseModel;

/**
 * @Description: Saas模型
 */

public class UserSaasModel extends BaseModel {
    /**
     * Null until set; getData does not create a default.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Tenant settings record; callers must null-check each String, because none of these getters
     * substitutes "".
     */
    public static class DataBean {
        /**
         * id
         */
        public int id;
        /**
         * 租户编码
         */
        public int hirerId;
        /**
         * 网页标题
         */
        public String webpageTitle;
        /**
         * 商城LOGO
         */
        public String mallLogo;
        /**
         * 收藏图标
         */
        public String favoritesIcon;
        /**
         * 备案号
         */
        public String icp;
        /**
         * 域名
         */
        public String domain;
        /**
         * 注册协议
         */
        public String registrationAgreement;
        /**
         * 隐私协议
         */
        public String privacy;

        /**
         * id
         */
        public int getId() {
            // Returns 0 when the id was never set.
            return this.id;
        }

        /**
         * id
         */
        public void setId(final int id) {
            this.id = id;
        }

        /**
         * 租户编码
         */
        public int getHirerId() {
            return this.hirerId;
        }

        /**
         * 租户编码
         */
        public void setHirerId(final int hirerId) {
            this.hirerId = hirerId;
        }

        /**
         * 网页标题
         */
        public String getWebpageTitle() {
            // May return null when no title was set.
            return this.webpageTitle;
        }

        /**
         * 网页标题
         */
        public void setWebpageTitle(final String webpageTitle) {
            this.webpageTitle = webpageTitle;
        }

        /**
         * 商城LOGO
         */
        public String getMallLogo() {
            // Returns the stored logo value, or null when it is missing.
            return this.mallLogo;
        }

        /**
         * 商城LOGO
         */
        public void setMallLogo(final String mallLogo) {
            this.mallLogo = mallLogo;
        }

        /**
         * 收藏图标
         */
        public String getFavoritesIcon() {
            return this.favoritesIcon;
        }

        /**
         * 收藏图标
         */
        public void setFavoritesIcon(final String favoritesIcon) {
            this.favoritesIcon = favoritesIcon;
        }

        /**
         * 备案号
         */
        public String getIcp() {
            return this.icp;
        }

        /**
         * 备案号
         */
        public void setIcp(final String icp) {
            this.icp = icp;
        }

        /**
         * 域名
         */
        public String getDomain() {
            // Returned as stored, with no trimming or format check.
            return this.domain;
        }

        /**
         * 域名
         */
        public void setDomain(final String domain) {
            this.domain = domain;
        }

        /**
         * 注册协议
         */
        public String getRegistrationAgreement() {
            // Returns the agreement content as stored, or null when it is absent.
            return this.registrationAgreement;
        }

        /**
         * 注册协议
         */
        public void setRegistrationAgreement(final String registrationAgreement) {
            this.registrationAgreement = registrationAgreement;
        }

        /**
         * 隐私协议
         */
        public String getPrivacy() {
            // Like the registration agreement, this may return null.
            return this.privacy;
        }

        /**
         * 隐私协议
         */
        public void setPrivacy(final String privacy) {
            this.privacy = privacy;
        }
    }
}
