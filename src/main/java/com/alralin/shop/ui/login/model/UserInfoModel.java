/*
 * Holds a user account response: a BaseModel subclass whose data field carries a DataBean, which
 * in turn nests a DetailsBean with personal and identity-verification details. Most String getters
 * in both beans turn null into "", while openId, unionId, the Object-typed fields and details are
 * returned exactly as stored. Setters store whatever they receive, including null, so the
 * empty-string default lives only in the getters. All fields are public, so code that reads them
 * directly skips those defaults.
 */
package com.alralin.shop.ui.login.model;

import com.alralin.shop.common.BaseModel;

/**
 * @Description: 用户信息模型
 */

public class UserInfoModel extends BaseModel {
    /**
     * Stays null until set, and getData returns it unchanged, so callers must check it before
     * reading any account field.
     */
    public DataBean data;

    /**
     * No default object is created here; a response without data yields null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Account record; int fields stay 0 when never set, so a 0 here cannot be told apart from a
     * missing value.
     */
    public static class DataBean {
        /**
         * 用户id
         */
        public int id;
        /**
         * 租户id
         */
        public int hirerId;
        /**
         * 用户编码
         */
        public int userCode;
        /**
         * 登录名
         */
        public String loginName;
        /**
         * 登录密码
         */
        public String password;
        /**
         * 姓名
         */
        public String name;
        /**
         * 昵称
         */
        public String namez;
        /**
         * Unlike most String fields here, its getter does not replace null with "".
         */
        public String openId;
        /**
         * Same as openId: its getter returns the stored value, null included.
         */
        public String unionId;
        /**
         * 电话号码
         */
        public String phone;
        /**
         * 创建人姓名
         */
        public String createName;
        /**
         * 创建时间
         */
        public String createDate;
        /**
         * 创建人id
         */
        public String createPeople;
        /**
         * 账号类型
         */
        public int type;
        /**
         * 会员类型
         */
        public Object types;
        /**
         * 状态
         */
        public int status;
        /**
         * 头像
         */
        public String photo;
        /**
         * 角色id
         */
        public Object roleIds;
        /**
         * 角色名称
         */
        public String roleName;
        /**
         * 个人信息
         */
        public DetailsBean details;

        /**
         * 用户id
         */
        public int getId() {
            // Plain int read; returns 0 when nothing set the id.
            return this.id;
        }

        /**
         * 用户id
         */
        public void setId(final int id) {
            this.id = id;
        }

        /**
         * 租户id
         */
        public int getHirerId() {
            // Returns 0 when unset, like the other int fields.
            return this.hirerId;
        }

        /**
         * 租户id
         */
        public void setHirerId(final int hirerId) {
            this.hirerId = hirerId;
        }

        /**
         * 用户编码
         */
        public int getUserCode() {
            // userCode is an int, so any leading zeros a text value carried are not kept.
            return this.userCode;
        }

        /**
         * 用户编码
         */
        public void setUserCode(final int userCode) {
            this.userCode = userCode;
        }

        /**
         * 登录名
         */
        public String getLoginName() {
            // Mapping null to "" lets callers display or compare the login name without a null
            // check; a stored null and a stored "" read the same.
            return this.loginName == null ? "" : this.loginName;
        }

        /**
         * 登录名
         */
        public void setLoginName(final String loginName) {
            this.loginName = loginName;
        }

        /**
         * 登录密码
         */
        public String getPassword() {
            // Same null-to-"" rule; the field itself may still hold null, because setPassword
            // stores its argument as given.
            return this.password == null ? "" : this.password;
        }

        /**
         * 登录密码
         */
        public void setPassword(final String password) {
            // Stores the argument as is, null included; only the getter supplies the "" default.
            this.password = password;
        }

        /**
         * 姓名
         */
        public String getName() {
            // Returns "" when no name is stored.
            return this.name == null ? "" : this.name;
        }

        /**
         * 姓名
         */
        public void setName(final String name) {
            this.name = name;
        }

        /**
         * 昵称
         */
        public String getNamez() {
            // Returns "" for a missing namez; the nested DetailsBean keeps its own separate namez.
            return this.namez == null ? "" : this.namez;
        }

        /**
         * 昵称
         */
        public void setNamez(final String namez) {
            this.namez = namez;
        }

        public String getOpenId() {
            // Returns null unchanged, so callers must handle null here, unlike with getLoginName
            // or getPhone.
            return this.openId;
        }

        public void setOpenId(final String openId) {
            this.openId = openId;
        }

        public String getUnionId() {
            // Also returns null unchanged, with no empty-string default.
            return this.unionId;
        }

        public void setUnionId(final String unionId) {
            this.unionId = unionId;
        }

        /**
         * 电话号码
         */
        public String getPhone() {
            // Because null becomes "", a single isEmpty() check covers both a missing and an empty
            // phone.
            return this.phone == null ? "" : this.phone;
        }

        /**
         * 电话号码
         */
        public void setPhone(final String phone) {
            this.phone = phone;
        }

        /**
         * 创建人姓名
         */
        public String getCreateName() {
            // Returns "" when createName is missing.
            return this.createName == null ? "" : this.createName;
        }

        /**
         * 创建人姓名
         */
        public void setCreateName(final String createName) {
            this.createName = createName;
        }

        /**
         * 创建时间
         */
        public String getCreateDate() {
            // createDate is kept as raw text; nothing here parses or checks its format.
            return this.createDate == null ? "" : this.createDate;
        }

        /**
         * 创建时间
         */
        public void setCreateDate(final String createDate) {
            this.createDate = createDate;
        }

        /**
         * 创建人id
         */
        public String getCreatePeople() {
            // Although createPeople is an id, it is stored as a String and defaults to "".
            return this.createPeople == null ? "" : this.createPeople;
        }

        /**
         * 创建人id
         */
        public void setCreatePeople(final String createPeople) {
            this.createPeople = createPeople;
        }

        /**
         * 账号类型
         */
        public int getType() {
            // Returns 0 when unset; the meaning of each type value is not defined in this class.
            return this.type;
        }

        /**
         * 账号类型
         */
        public void setType(final int type) {
            this.type = type;
        }

        /**
         * 会员类型
         */
        public Object getTypes() {
            // Declared as Object, so its runtime type depends on how the model was filled; it is
            // returned without conversion and may be null.
            return this.types;
        }

        /**
         * 会员类型
         */
        public void setTypes(final Object types) {
            this.types = types;
        }

        /**
         * 状态
         */
        public int getStatus() {
            // Returns 0 when no status was set.
            return this.status;
        }

        /**
         * 状态
         */
        public void setStatus(final int status) {
            this.status = status;
        }

        /**
         * 头像
         */
        public String getPhoto() {
            // Returns "" when no photo is stored, so callers should check for an empty value
            // before using it.
            return this.photo == null ? "" : this.photo;
        }

        /**
         * 头像
         */
        public void setPhoto(final String photo) {
            this.photo = photo;
        }

        /**
         * 角色id
         */
        public Object getRoleIds() {
            // Also untyped: returned as stored, possibly null, and any cast is left to the caller.
            return this.roleIds;
        }

        /**
         * 角色id
         */
        public void setRoleIds(final Object roleIds) {
            this.roleIds = roleIds;
        }

        /**
         * 角色名称
         */
        public String getRoleName() {
            // Returns "" when roleName is missing.
            return this.roleName == null ? "" : this.roleName;
        }

        /**
         * 角色名称
         */
        public void setRoleName(final String roleName) {
            this.roleName = roleName;
        }

        /**
         * 个人信息
         */
        public DetailsBean getDetails() {
            // Returns the nested object or null, with no empty default, so a chain like
            // getDetails().getPhone() throws NullPointerException when details are missing.
            return this.details;
        }

        /**
         * 个人信息
         */
        public void setDetails(final DetailsBean details) {
            this.details = details;
        }

        /**
         * Personal details follow the same pattern: String getters return "" for null, int getters
         * return 0 when unset, and the Object-typed number is returned as stored. Its phone, namez
         * and photo are separate from the outer bean's fields, and neither bean copies values from
         * the other.
         */
        public static class DetailsBean{
            /**
             * id
             */
            public int id;
            /**
             * 租户id
             */
            public int hirerId;
            /**
             * 用户id
             */
            public int userId;
            /**
             * 邮箱
             */
            public String email;
            /**
             * 电话
             */
            public String phone;
            /**
             * 类型
             */
            public int type;
            /**
             * 个人编号
             */
            public Object number;
            /**
             * 实名认证状态
             */
            public int numberStatus;
            /**
             * 真实姓名
             */
            public String realName;
            /**
             * 申请日期
             */
            public String applyDate;
            /**
             * 身份证正面
             */
            public String numberFront;
            /**
             * 身份证反面
             */
            public String numberBack;
            /**
             * 手持身份证照
             */
            public String numberHand;
            /**
             * 昵称
             */
            public String namez;
            /**
             * 头像
             */
            public String photo;

            /**
             * id
             */
            public int getId() {
                // Returns 0 when unset; this id is separate from userId below.
                return this.id;
            }

            /**
             * id
             */
            public void setId(final int id) {
                this.id = id;
            }

            /**
             * 租户id
             */
            public int getHirerId() {
                return this.hirerId;
            }

            /**
             * 租户id
             */
            public void setHirerId(final int hirerId) {
                this.hirerId = hirerId;
            }

            /**
             * 用户id
             */
            public int getUserId() {
                // Returns 0 when unset; nothing checks that it equals the outer DataBean id.
                return this.userId;
            }

            /**
             * 用户id
             */
            public void setUserId(final int userId) {
                this.userId = userId;
            }

            /**
             * 邮箱
             */
            public String getEmail() {
                // Returns "" for a missing email; no format check is made.
                return this.email == null ? "" : this.email;
            }

            /**
             * 邮箱
             */
            public void setEmail(final String email) {
                this.email = email;
            }

            /**
             * 电话
             */
            public String getPhone() {
                // This phone is separate from DataBean.phone, and either one can be empty while
                // the other is set.
                return this.phone == null ? "" : this.phone;
            }

            /**
             * 电话
             */
            public void setPhone(final String phone) {
                this.phone = phone;
            }

            /**
             * 类型
             */
            public int getType() {
                return this.type;
            }

            /**
             * 类型
             */
            public void setType(final int type) {
                this.type = type;
            }

            /**
             * 个人编号
             */
            public Object getNumber() {
                // The untyped number is returned raw, possibly null, unlike the String fields
                // around it.
                return this.number;
            }

            /**
             * 个人编号
             */
            public void setNumber(final Object number) {
                this.number = number;
            }

            /**
             * 实名认证状态
             */
            public int getNumberStatus() {
                // Returns 0 when the verification status was never set.
                return this.numberStatus;
            }

            /**
             * 实名认证状态
             */
            public void setNumberStatus(final int numberStatus) {
                this.numberStatus = numberStatus;
            }

            /**
             * 真实姓名
             */
            public String getRealName() {
                // Returns "" when no real name is stored.
                return this.realName == null ? "" : this.realName;
            }

            /**
             * 真实姓名
             */
            public void setRealName(final String realName) {
                this.realName = realName;
            }

            /**
             * 申请日期
             */
            public String getApplyDate() {
                // applyDate is stored as text and returned without parsing, "" when missing.
                return this.applyDate == null ? "" : this.applyDate;
            }

            /**
             * 申请日期
             */
            public void setApplyDate(final String applyDate) {
                this.applyDate = applyDate;
            }

            /**
             * 身份证正面
             */
            public String getNumberFront() {
                // The front, back and hand-held photo getters each return "" for a missing value,
                // so an unsent image reads as an empty string.
                return this.numberFront == null ? "" : this.numberFront;
            }

            /**
             * 身份证正面
             */
            public void setNumberFront(final String numberFront) {
                this.numberFront = numberFront;
            }

            /**
             * 身份证反面
             */
            public String getNumberBack() {
                return this.numberBack == null ? "" : this.numberBack;
            }

            /**
             * 身份证反面
             */
            public void setNumberBack(final String numberBack) {
                this.numberBack = numberBack;
            }

            /**
             * 手持身份证照
             */
            public String getNumberHand() {
                return this.numberHand == null ? "" : this.numberHand;
            }

            /**
             * 手持身份证照
             */
            public void setNumberHand(final String numberHand) {
                this.numberHand = numberHand;
            }

            /**
             * 昵称
             */
            public String getNamez() {
                // Returns "" when the nickname is missing.
                return this.namez == null ? "" : this.namez;
            }

            /**
             * 昵称
             */
            public void setNamez(final String namez) {
                this.namez = namez;
            }

            /**
             * 头像
             */
            public String getPhoto() {
                // Returns "" when no photo is stored.
                return this.photo == null ? "" : this.photo;
            }

            /**
             * 头像
             */
            public void setPhoto(final String photo) {
                this.photo = photo;
            }
        }
    }

}
