/*
 * Holds the network layer's request addresses as compile-time string constants, with no methods or
 * state. HOST is the base address. Every other constant except HelpCenter is a path that starts
 * with "/" under the /system, /account, /product or /credit prefixes and is read relative to HOST.
 * HelpCenter is already a complete address, so joining it to HOST would give a wrong address.
 */
package com.ixdabex.moneygovernor.net;

/**
 * Each field is a public static final String set from a literal, so Java copies the value into
 * every class that reads it; after changing a path, recompile the classes that use it. Some
 * constant names differ from their path: hotSearch, search and interestProduct point to
 * hotRerchProductlList, serchProductByKeyword and getInterstProducts, so look up a call by its
 * path string rather than by the field name.
 */
public class Api {
    /**
     * Has no trailing slash and every relative path begins with one, so plain concatenation gives
     * exactly one slash between host and path, for example HOST + findBannerInfoList ends in
     * /system/findBannerInfoList.
     */
    public static final String HOST = "https://api.lender.example";

    /**
     * 轮播图
     */
    public static final String findBannerInfoList = "/system/findBannerInfoList";

    /**
     * 获取导航
     */
    public static final String findHomeAvigation = "/system/findHomeAvigation";

    /**
     * 新用户安装激活
     */
    public static final String findNowFirstActiveUrl = "/account/findNowFirstActiveUrl";


    // ----predictor----  /借款超市
    /**
     * 借款超市
     */
    public static final String getProductSerchTypes = "/product/getProductSerchTypes";

    /**
     * 获取超市标签
     */
    public static final String findScreeningList = "/product/findScreeningList";

    /**
     * 根据类别获取贷款超市列表
     */
    public static final String getProuctSercConditionPage = "/product/getProuctSercConditionPage";

    // ----predictor----  /借款超市


    /**
     * 登录接口
     */
    public static final String loginByPassword = "/account/loginByPassword";

    /**
     * 验证码登录
     */
    public static final String loginByVerificationCode = "/account/loginByVerificationCode";

    /**
     * 注册接口
     */
    public static final String registerUser = "/account/registerUser";

    /**
     * 微信授权登陆接口
     */
    public static final String regverifyOpenId = "/account/regverifyOpenId";


    /**
     * 查询手机号是否被注册使用
     */
    public static final String regverifyMobie = "/account/regverifyMobie";


    /**
     * 第三方登录绑定手机号码
     */
    public static final String loginOtherByPhone = "/account/loginOtherByPhone";

    /**
     * 获取验证码接口
     */
    public static final String sendSmsCodeForJSD = "/account/sendSmsCodeForJSD";


    // ----predictor----  /获取产品详情


    /**
     * 根据产品id获取产品详情
     */
    public static final String findProductInfoDetailsById = "/product/findProductInfoDetailsById";


    /**
     * Path under /product with no description of its own; like its neighbours it is relative to
     * HOST, and its name matches its last path segment.
     */
    public static final String findProductByLimitDeadlineOrderCondition = "/product/findProductByLimitDeadlineOrderCondition";

    /**
     * 热词
     */
    public static final String hotSearch = "/product/hotRerchProductlList";


    /**
     * 关键字搜索产品
     */
    public static final String search = "/product/serchProductByKeyword";


    /**
     * 获取职业
     */
    public static final String findOccupationList = "/product/findOccupationList";


    // ----predictor----  /获取产品详情


    // ----个人中心---

    /**
     * 修改用户头像
     */
    public static final String modifyUserHeadUrl = "/account/modifyUserHeadUrl";


    /**
     * 用户认证 信用资料
     */
    public static final String findAppUserArchivesInfo = "/account/findAppUserArchivesInfo";

    /**
     * 意见反馈
     */
    public static final String postUserFeedbackRecord = "/account/postUserFeedbackRecord";

    /**
     * 获取芝麻信用认证地址
     */
    public static final String getZmxyAuthEngine = "/credit/getZmxyAuthEngine";

    /**
     * 授权成功后 调用结果
     */
    public static final String getZmxyTrueName = "/credit/getZmxyTrueName";

    /**
     * 获取最新未读消息
     */
    public static final String findwaitReadMsg = "/account/findwaitReadMsg";

    /**
     * 根据消息id查询站内信的详情
     */
    public static final String findwaitToReadMsgByid = "/account/findwaitToReadMsgByid";


    /**
     * 获取消息列表
     */
    public static final String findUserMsgPageList = "/account/findUserMsgPageList";

    /**
     * 更改用户性别
     */
    public static final String modifyUserGender = "/account/modifyUserGender";


    /**
     * 更改用户城市
     */
    public static final String modifyUserCity = "/account/modifyUserCity";


    /**
     * 更改用户姓名
     */
    public static final String modifyUserUserName = "/account/modifyUserUserName";



    /**
     * 修改登录密码
     */
    public static final String modifyLoginPwd = "/account/modifyLoginPwd";

    /**
     * 一键已读消息
     */
    public static final String onekeyReadMsg = "/account/onekeyReadMsg";

    /**
     * H5  html5 帮助中心
     */
    public static final String HelpCenter = "http://help.lender.example/help/index.html";

    /**
     * 长期利息产品
     */
    public static final String interestProduct = "/product/getInterstProducts";

    /**
     * 记录用户的打开次数
     */
    public static final String postAppOpenRecord = "/account/postAppOpenRecord";


    /**
     * 记录用户浏览的产品
     */
    public static final String insertBrowsingHistory = "/product/insertBrowsingHistory";

    /**
     * 获取用户浏览过的产品
     */
    public static final String findBrowsingHistoryByUserId = "/product/findBrowsingHistoryByUserId";


}
